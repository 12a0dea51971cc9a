#!/usr/bin/env bash
# Makes R (aapt), the library R classes and Robolectric's test_config.properties.
# Usage: android-resources.sh <basedir> <build dir> <app package> <framework-res.apk> [min sdk] [extra packages]
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 FRAMEWORK=$4 MINSDK=${5:-21} EXTRA=${6:-}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
AARS=$OUT/aar
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
TESTCFG=$OUT/generated-test-resources/robolectric/com/android/tools

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ] || ! command -v unzip >/dev/null; then
  echo "android-resources: needs Debian's aapt, android-framework-res and unzip:" >&2
  echo "  apt-get update && apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi

# 1. unpack the AARs; their classes onto the class path
rm -rf "$AARS" && mkdir -p "$AARS" "$OUT/classes"
for aar in "$OUT"/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  unzip -qo "$aar" -d "$AARS/$(basename "$aar" .aar)"
done
rm -rf "$OUT/aar-files"
for dir in "$AARS"/*/; do
  for jar in "${dir}classes.jar" "${dir}"libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$OUT/classes"; fi
  done
done
rm -rf "$OUT/classes/module-info.class" "$OUT/classes/META-INF/versions"

# aapt v1 fixes
find "$AARS" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
  -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
  -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
IDS=$OUT/aapt-ids/res/values
mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$RES" "$AARS"/*/res 2>/dev/null | sed 's/@+id\///' | sort -u |
    sed 's/.*/    <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$IDS/ids.xml"

# 2. aapt over app + library resources
res_args=(-S "$RES")
for dir in "$AARS"/*/; do
  if [ -d "${dir}res" ]; then res_args+=(-S "${dir}res"); fi
done
res_args+=(-S "$OUT/aapt-ids/res")
asset_args=()
if [ -d "$ASSETS" ]; then asset_args=(-A "$ASSETS"); fi
rm -rf "$GEN" "$OUT/aapt-symbols" && mkdir -p "$GEN" "$OUT/aapt-symbols"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version "$MINSDK" \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" \
  --custom-package "$PKG" ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" --output-text-symbols "$OUT/aapt-symbols" -F "$APK"

# one R per library package: the symbols of its R.txt, with aapt's values
SYMBOLS=$OUT/aapt-symbols/R.txt
declare -A rtxt=()
for dir in "$AARS"/*/; do
  [ -s "${dir}R.txt" ] && [ -f "${dir}AndroidManifest.xml" ] || continue
  p=$(tr '\n' ' ' < "${dir}AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && [ "$p" != "$PKG" ] || continue
  rtxt[$p]="${rtxt[$p]:-} ${dir}R.txt"
done
for p in "${!rtxt[@]}"; do
  mkdir -p "$GEN/${p//.//}"
  cat ${rtxt[$p]} | awk -v pkg="$p" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { k = $2 " " $3; if (!(k in val) || seen[k]++) next
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
          print "}" }' "$SYMBOLS" - > "$GEN/${p//.//}/R.java"
done

# 3. Robolectric's test_config.properties
mkdir -p "$TESTCFG"
cat > "$TESTCFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_merged_assets=$ASSETS
android_custom_package=$PKG
EOF
