#!/usr/bin/env bash
# Android resource/AAR step of the Maven build; exec-maven-plugin runs it in generate-sources.
#   $1 basedir  $2 build dir (target)  $3 app-owned packages that get their own R, ':'-separated
# Input: target/aar-main.txt and target/aar-test.txt, the AAR files in class path order, written
# by maven-dependency-plugin:build-classpath (Maven resolves AARs but puts none on a class path).
#  1. unzips each AAR to target/aar/NN-name/ (target/aar-test/ for test AARs) and its classes.jar
#     and libs/*.jar into target/classes (test AARs: target/test-classes), which javac and
#     surefire already have on their class paths;
#  2. runs Debian's aapt over src/main/res then each AAR's res/ (the first -S wins a clash, so the
#     app overrides libraries, and a library its dependencies): R.java for the app, for every AAR
#     package that has resources and for the extra packages -> target/generated-sources/r;
#     resource apk + manifest -> target/android/;
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
base=$1 out=$2 extra=${3:-}
fw=/usr/share/android-framework-res/framework-res.apk
for t in aapt unzip; do
  command -v $t >/dev/null || { echo "android-res.sh: no $t; apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f $fw ] || { echo "android-res.sh: no $fw; apt-get install android-framework-res" >&2; exit 1; }

manifest=$base/src/main/AndroidManifest.xml
pkg_of() { sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$1"; }
app_pkg=$(pkg_of $manifest)
res=(-S $base/src/main/res)
assets=()
[ -d $base/src/main/assets ] && assets+=(-A $base/src/main/assets)
pkgs=(${extra//:/ })

unpack() { # $1 list file, $2 dir for unpacked AARs, $3 classes dir
  local aar d j n=0
  mkdir -p $3
  for aar in $(tr ':' ' ' < $1); do
    n=$((n + 1))
    d=$2/$(printf %02d $n)-$(basename $aar .aar)   # numbered: names clash (two runtime-1.1.1)
    rm -rf $d && mkdir -p $d && unzip -qo $aar -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
      [ -f $j ] || continue
      # 11: nothing extracted (only META-INF in it)
      unzip -qo $j -x 'META-INF/*' -d $3 2>/dev/null || [ $? -eq 11 ] ||
        { echo "android-res.sh: cannot unzip $j" >&2; exit 1; }
    done
    [ $2 = $out/aar ] || continue
    [ -n "$(ls -A $d/res 2>/dev/null)" ] && res+=(-S $d/res)
    [ -n "$(ls -A $d/assets 2>/dev/null)" ] && assets+=(-A $d/assets)
    [ -s $d/R.txt ] && pkgs+=($(pkg_of $d/AndroidManifest.xml))
    if grep -qE '<(activity|service|receiver|provider|uses-permission)' $d/AndroidManifest.xml; then
      echo "android-res.sh: WARNING: $d/AndroidManifest.xml has entries to merge into the app's" >&2
    fi
  done
}
unpack $out/aar-main.txt $out/aar $out/classes
unpack $out/aar-test.txt $out/aar-test $out/test-classes

gen=$out/generated-sources/r apk=$out/android
rm -rf $gen $apk && mkdir -p $gen $apk
cp $manifest $apk/AndroidManifest.xml   # the merged manifest: these AARs add nothing to it
extra_pkgs=$(printf '%s\n' "${pkgs[@]}" | { grep -vx "$app_pkg" || true; } | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M $apk/AndroidManifest.xml -I $fw \
  "${res[@]}" "${assets[@]}" -J $gen --extra-packages "$extra_pkgs" -F $apk/resources.ap_

mkdir -p $out/test-classes/com/android/tools
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$apk/AndroidManifest.xml
android_resource_apk=$apk/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-res.sh: $((${#res[@]} / 2)) res dirs, R for $app_pkg:$extra_pkgs"
