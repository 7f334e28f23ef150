#!/usr/bin/env bash
# Run by the build in target/: unpacks each AAR's classes (test ones into test-classes), makes R for
# the app and every AAR with resources with Debian's aapt, and tells Robolectric where they are.
set -e
base=$(cd .. && pwd)
mkdir -p classes/com/android/tools test-classes generated-sources/r
res=; packages=
for aar in aar/*.aar test-aar/*.aar; do
  dir=unpacked/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  out=classes; case $aar in test-aar/*) out=test-classes;; esac
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'; fi
  if [ -d "$dir/res" ]; then
    res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "${packages#:}"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/resources.ap_" "$base/src/main/AndroidManifest.xml" \
  > classes/com/android/tools/test_config.properties
