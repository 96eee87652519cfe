#!/bin/sh
# Run by Maven (generate-sources): unpacks the AARs that Maven resolved (their classes into target/classes,
# test-only ones into target/test-classes), then Debian's aapt makes R and target/resources.ap_, and
# Robolectric is pointed at them.
set -e
t=$PWD/target
res=""; pkgs=""; assets=""
for scope in compile test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  mkdir -p $out
  for aar in $(tr ':' ' ' < $t/aars-$scope.txt); do
    d=$t/aar/$(basename $aar .aar)
    if [ ! -d $d ]; then
      mkdir -p $d && unzip -qo $aar -d $d
      for jar in $d/classes.jar $d/libs/*.jar; do [ -f $jar ] && unzip -qo $jar -d $out; done
    elif [ $scope = test ]; then continue; fi
    [ $scope = compile ] && [ -d $d/assets ] && assets="$assets -A $d/assets"
    if [ $scope = compile ] && [ -n "$(ls $d/res 2>/dev/null)" ]; then
      res="$res -S $d/res"
      pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)"
    fi
  done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} \
  -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.braririx.trendat\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
