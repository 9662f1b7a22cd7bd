#!/bin/bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
# 1. unpack every AAR and put its classes on the class path (main AARs in target/classes,
#    test-only AARs in target/test-classes);
# 2. link src/main/res with the AARs' resources by aapt2 (or aapt v1 with AAPT=aapt) into
#    target/resources.ap_ and R.java for the app and every library package;
# 3. write Robolectric's com/android/tools/test_config.properties;
# 4. lay out target/src-main: the files of src/main/java less the lists in tools/sources.lists.
set -euo pipefail
BASE=${1:-$(pwd)}
T=$BASE/target
FW=/usr/share/android-framework-res/framework-res.apk
AAPT=${AAPT:-aapt2}
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"

# 1. AARs
unpack_classes() { # aar-dir dest
  local jar
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' || true
  done
}
tr ':' '\n' < "$T/aar-main.txt" | grep . > "$T/aar-main.lst"
tr ':' '\n' < "$T/aar-test.txt" | grep . > "$T/aar-test.lst"
n=0
: > "$T/aar-dirs.lst"
while read -r aar; do
  n=$((n + 1))
  d=$T/aar/$(printf '%03d' $n)-$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    unpack_classes "$d" "$T/classes"
    touch "$d/.done"
  fi
  echo "$d" >> "$T/aar-dirs.lst"
done < "$T/aar-main.lst"
while read -r aar; do
  grep -qxF "$aar" "$T/aar-main.lst" && continue
  d=$T/aar/test-$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    unpack_classes "$d" "$T/test-classes"
    touch "$d/.done"
  fi
done < "$T/aar-test.lst"

# 2. resources
EXTRA=""
RESDIRS=()
while read -r d; do
  if [ -d "$d/res" ] || { [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; }; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && EXTRA="$EXTRA${EXTRA:+:}$pkg"
  fi
  [ -d "$d/res" ] && RESDIRS+=("$d/res")
done < "$T/aar-dirs.lst"
rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
if [ "$AAPT" = aapt2 ]; then
  F=$T/aapt2-flat; mkdir -p "$F"
  rm -f "$F/app.zip"
  aapt2 compile --dir "$BASE/src/main/res" -o "$F/app.zip"
  LINK=()
  for ((i = ${#RESDIRS[@]} - 1; i >= 0; i--)); do
    r=${RESDIRS[$i]}; z=$F/$(basename "$(dirname "$r")").zip
    [ -f "$z" ] || aapt2 compile --dir "$r" -o "$z"
    if [ ${#LINK[@]} -eq 0 ]; then LINK+=("$z"); else LINK+=(-R "$z"); fi
  done
  aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest "$BASE/src/main/AndroidManifest.xml" \
    --java "$T/generated-sources/aapt" --auto-add-overlay --no-version-vectors --extra-packages "$EXTRA" \
    "${LINK[@]}" -R "$F/app.zip"
else
  SARGS=(-S "$BASE/src/main/res")
  for r in "${RESDIRS[@]}"; do SARGS+=(-S "$r"); done
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
    "${SARGS[@]}" -J "$T/generated-sources/aapt" -F "$T/resources.ap_" --extra-packages "$EXTRA"
fi

# 3. Robolectric's view of the build
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer
EOF

# 4. sources to build
rm -rf "$T/src-main"; mkdir -p "$T/src-main"
grep -E '^(not-yet|left-out) ' "$BASE/tools/sources.lists" | awk '{print $2}' | sort -u > "$T/sources-skipped.lst"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
  | comm -23 - "$T/sources-skipped.lst" | while read -r f; do
    mkdir -p "$T/src-main/$(dirname "$f")"
    ln -s "$BASE/src/main/java/$f" "$T/src-main/$f"
  done
