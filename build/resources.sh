#!/usr/bin/env bash
# Run by the pom: makes R, target/resources.ap_, assets/data.db and Robolectric's
# test_config.properties from the manifest, src/main/res and the unpacked AARs (see BUILD.md).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
A=$T/aars
# one folder per AAR (Maven has no archiver for them)
for f in "$T"/aar-files/*.aar "$T"/aar-files-test/*.aar; do
  d=$T/$(basename "$(dirname "$f")" | sed 's/aar-files/aars/')/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
done
# aapt 1 rejects three things in the AARs' resources
find "$A" -path '*/res/values*/*.xml' -exec perl -pi -e \
  's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#<attr format="[^"]*" (name="android:[^"]*")#<attr $1#g' {} +
find "$A" -path '*/res/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
# AAR classes on the compile and test classpaths
mkdir -p "$T/classes" "$T/test-classes/com/android/tools"
for d in "$A"/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
done
for j in "$T"/aars-test/*/classes.jar; do unzip -qo "$j" -d "$T/test-classes"; done
# SmartRefreshLayout 2.0.5 is built against the support library
python3 build/jetify.py "$T/classes/com/scwang"
# assets, with data.db built from its SQL
rm -rf "$T/assets"; mkdir -p "$T/assets"
cp -r src/main/assets/. "$T/assets/" 2>/dev/null || true
[ -f src/main/sql/data.sql ] && sqlite3 "$T/assets/data.db" < src/main/sql/data.sql
res=(-S src/main/res); pkgs=
for d in "$A"/*/; do
  [ -d "$d"res ] && res+=(-S "$d"res)
  [ -s "$d"R.txt ] && pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A "$T/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "${pkgs#:}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=welmevex.ldqpirh.ffour
P
