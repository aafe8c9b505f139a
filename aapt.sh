#!/bin/bash
# Unpacks the AARs that Maven copied to T/aar (T: the build folder, target by default), puts their classes in T/classes, links src/main/res
# with their resources into $T/resources.ap_ and writes R.java for the app, its two extra packages and each library.
set -e
cd "$(dirname "$0")"
T=${1:-$PWD/target}
args=(); [ -d src/main/assets ] && args+=(-A src/main/assets); pkgs=(app hd.videoplayer.android.apps.video.player.videoplayer)
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && args+=(-S "$d/res") && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
