#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied into
# target/aar/<scope>, puts their classes on the class path (target/classes, or target/test-classes for
# test-scope AARs) and runs Debian's aapt once over the app's and the AARs' resources, which makes the
# R classes (target/generated-sources/r) and the binary resources Robolectric reads (target/app.ap_).
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-x
resdirs=() ; pkgs=()
for scope in compile runtime provided test; do
  [ -d $T/aar/$scope ] || continue
  for aar in $T/aar/$scope/*.aar; do
    name=$(basename "$aar" .aar); dir=$T/aar-x/$name
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d $out -x 'META-INF/*' || [ $? = 11 ]; fi
      done
      touch "$dir/.done"
    fi
    [ $scope = test ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=("$dir/res"); fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  done
done
# The app's own R packages (the packages that the code imports R from)
pkgs+=(com.belmedor.tmbus com.belmedor.bus com.belmedor.chargenew com.belmedor.boardingcode com.belmedor.netcar
       com.belmedor.base com.belmedor.libraryzxing com.bigkoo.pickerview)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
args=()
for r in $(printf '%s\n' "${resdirs[@]}" | sort); do args+=(-S "$r"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -S src/main/res "${args[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets") -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "$extra"
echo "android_resource_apk=$(pwd)/$T/app.ap_" > $T/test-classes/com/android/tools/test_config.properties
