#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs in target/aar and puts their classes on the class
# path (main/ in target/classes, test/ in target/test-classes), links their resources and the app's with
# Debian's aapt2, writes the R classes and tells Robolectric where the resource apk is.
set -e
T=$PWD/target
rm -rf "$T/x" "$T/res"
mkdir -p "$T/x" "$T/res" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
pacotes=
for a in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  n=$(basename "$a" .aar); d=$T/x/$n
  unzip -qo "$a" -d "$d"
  c=$T/classes; case $a in */test/*) c=$T/test-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$c"; fi
  done
  if [ "$c" = "$T/classes" ]; then
    if [ -d "$d/res" ]; then aapt2 compile --dir "$d/res" -o "$T/res/$n.zip"; fi
    p=$(sed -n 's/.*package="\([A-Za-z0-9_.]*\)".*/\1/p' "$d/AndroidManifest.xml")
    # androidx.cardview's R is the committed one, its ids pinned in values/public.xml.
    if [ "$p" != androidx.cardview ]; then pacotes=$pacotes${pacotes:+:}$p; fi
  fi
done
aapt2 compile --dir src/main/res -o "$T/app.zip"
aapt2 link --auto-add-overlay --warn-manifest-validation --manifest src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  $(for z in "$T"/res/*.zip; do echo -R "$z"; done) -R "$T/app.zip" \
  --java "$T/generated-sources/r" --extra-packages "$pacotes" -o "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.minolor.beberagua\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
