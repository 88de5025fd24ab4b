#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
# target/classes, their res/ to aapt. aapt makes R.java for the app and every library, and the
# resource package that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
framework="$1"
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
un="$t/aar-unpacked"
gen="$t/generated-sources/r"
rm -rf "$un" "$gen"
mkdir -p "$un" "$gen" "$t/classes" "$t/test-classes/com/android/tools"
res_args=()
packages="per.sue.gear2:com.kernal.plateid"
for aar in "$t"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d="$un/$name"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' > /dev/null 2>&1
  # vlayout and Bugly are built on the support library: their classes are moved onto androidx's, as Jetifier would
  if [[ "$name" == vlayout-* ]]; then java "$base/tools/Jetify.java" "$t/classes/com/alibaba/android/vlayout"; fi
  if [[ "$name" == crashreport_upgrade-* ]]; then java "$base/tools/Jetify.java" "$t/classes/com/tencent/bugly"; fi
  for jar in "$d"/libs/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -d "$t/classes" -x 'META-INF/*' > /dev/null 2>&1
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 does not read <id name="x"/> in library values
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
rm -rf "$t/aars"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  -J "$gen" -F "$t/app.ap_" \
  --extra-packages "$packages"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.calrevo.hyj
PROPS
