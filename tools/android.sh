#!/usr/bin/env bash
# Build step for Maven (generate-sources): jetifies the AAR libraries (tools/Jetify.java) and puts
# their classes on the class path, runs Debian's aapt over src/main/res merged with the AARs' res/
# to generate the R classes and the resources APK, writes the config that tells Robolectric where
# they are, and compiles src/main/proto with protoc.
#   $1 = file listing the compile AARs (path:path:...), $2 = the same for the test AARs
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar $t/jetified $t/generated-sources/r && mkdir -p $t/aar $t/jetified $t/classes $t/test-classes $t/generated-sources/r \
  $t/generated-test-resources/com/android/tools

res_args=(-S src/main/res)
packages=(com.alvalin.blecore com.zhpan.idea com.loper7.date_time_picker)
unpack() { # $1 = AAR list file, $2 = class folder
  [ -s "$1" ] || return 0
  local aar dir
  for aar in $(tr ':' '\n' < "$1"); do
    dir=$t/aar/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
    for jar in "$dir"/libs/*.jar; do if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi; done
    if [ "$2" = $t/classes ] && [ -d "$dir/res" ]; then
      # aapt 10 takes no format on a framework attribute that a styleable reuses (constraintlayout 2)
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      res_args+=(-S "$dir/res")
    fi
    if [ "$2" = $t/classes ] && [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
}
# Jetifier rewrites the AARs that name android.support classes (AndroidX's own are left as they are)
jetify=() jetified=()
for aar in $(tr ':' '\n' < "$1"); do
  case $aar in
    */androidx/*|*/com/google/android/material/*) jetified+=("$aar") ;;
    *) jetified+=("$t/jetified/$(basename "$aar")") && jetify+=("$aar" "${jetified[-1]}") ;;
  esac
done
java -cp "$t/jetifier/*" tools/Jetify.java "${jetify[@]}"
(IFS=:; echo "${jetified[*]}") > $t/jetified.txt
unpack $t/jetified.txt $t/classes
unpack "$2" $t/test-classes

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $framework -A src/main/assets \
  -J $t/generated-sources/r -F $t/resources.ap_ --custom-package com.health.yanhenew \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" "${res_args[@]}"

cat > $t/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.health.yanhenew
PROPS

# the server's protobuf messages (Debian's protoc, matching protobuf-java in pom.xml)
protoc --proto_path=src/main/proto --java_out=$t/generated-sources/r src/main/proto/*.proto
