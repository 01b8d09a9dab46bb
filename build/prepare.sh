#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. lays out the sources that compile: src/main/java less the files named in build/excluded.txt;
#  2. unpacks the AAR dependencies' classes into target/classes (test AARs into target/test-aar-classes);
#  3. links src/main/res with the AARs' res by aapt2 into target/resources.ap_, the ids pinned to the
#     committed R.java files, and writes R.java for the AAR packages only.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf "$T/included-src"; mkdir -p "$T/included-src"
cp -rs "$B/src/main/java/." "$T/included-src/"
# an optional second list (a developer's own, e.g. -Dextra.excluded=FILE) is left out too
cat "$B/build/excluded.txt" ${2:+"$2"} | sed -e 's/#.*//' -e 's/[[:space:]]*$//' | while read -r f; do
  if [ -n "$f" ]; then rm -f "$T/included-src/${f#src/main/java/}"; fi
done

unpack() { # aar, classes dir
  local aar=$1 out=$2 tmp
  tmp=$(mktemp -d)
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' -d "$out" 2>/dev/null || true; fi
  done
  echo "$tmp"
}

mkdir -p "$T/classes" "$T/test-aar-classes" "$T/aar-res"
STAMP="$T/aar-res/.stamp"
if [ ! -f "$STAMP" ] || [ -n "$(find "$T/aar" -newer "$STAMP" -name '*.aar' 2>/dev/null)" ] || [ ! -f "$T/classes/androidx/core/app/ActivityCompat.class" ]; then
  rm -rf "$T/aar-res"; mkdir -p "$T/aar-res"
  for aar in "$T"/aar/main/*.aar; do
    n=$(basename "$aar" .aar)
    tmp=$(unpack "$aar" "$T/classes")
    if [ -f "$tmp/AndroidManifest.xml" ]; then
      mkdir -p "$T/aar-res/$n"
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 > "$T/aar-res/$n/package"
      [ -d "$tmp/res" ] && mv "$tmp/res" "$T/aar-res/$n/res"
    fi
    rm -rf "$tmp"
  done
  for aar in "$T"/aar/test/*.aar; do
    [ -f "$T/aar/main/$(basename "$aar")" ] && continue
    tmp=$(unpack "$aar" "$T/test-aar-classes"); rm -rf "$tmp"
  done
  touch "$STAMP"
fi

FLAT="$T/res-flat"; rm -rf "$FLAT"; mkdir -p "$FLAT"
RES_ARGS=(); PKGS=()
for d in "$T"/aar-res/*/; do
  n=$(basename "$d")
  PKGS+=("$(cat "$d/package")")
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$FLAT/$n.zip"
    RES_ARGS+=(-R "$FLAT/$n.zip")
  fi
done
if [ -d "$B/src/main/res" ]; then
  aapt2 compile --dir "$B/src/main/res" -o "$FLAT/app.zip"
  RES_ARGS+=(-R "$FLAT/app.zip")
fi
python3 "$B/build/stable_ids.py" "$B/src/main/java" "$B/src/main/res" > "$T/stable-ids.txt"
rm -rf "$T/r-all" "$T/generated-sources/r"; mkdir -p "$T/r-all" "$T/generated-sources/r"
# the app's assets (e.g. the doorbell's ring) go into the linked APK, where Android reads them
ASSET_ARGS=(); [ -d "$B/src/main/assets" ] && ASSET_ARGS=(-A "$B/src/main/assets")
aapt2 link -I "$FW" --manifest "$B/src/main/AndroidManifest.xml" --auto-add-overlay \
  --stable-ids "$T/stable-ids.txt" --java "$T/r-all" \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" -o "$T/resources.ap_"
# R classes: the committed ones stay; the AAR packages get theirs generated
(cd "$T/r-all" && find . -name R.java) | while read -r r; do
  [ -f "$B/src/main/java/$r" ] && continue
  mkdir -p "$T/generated-sources/r/$(dirname "$r")"
  cp "$T/r-all/$r" "$T/generated-sources/r/$r"
done
