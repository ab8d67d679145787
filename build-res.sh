#!/usr/bin/env bash
# Android build steps Maven lacks; exec-maven-plugin runs this in generate-sources,
# after maven-dependency-plugin (build-classpath, includeTypes=aar) has written the
# AARs it resolved to target/aar/main.list and target/aar/test.list.
#  1. unzips each AAR to target/aar/<scope>/<name>/ and its classes.jar (+ libs/*.jar)
#     into target/classes (main) or target/test-classes (test)
#  2. compiles src/main/res + every main AAR's res with Debian's aapt against the
#     API 29 framework-res.apk: R.java for the app package and for every library
#     package (--extra-packages), and target/android/resources.ap_
#  3. writes com/android/tools/test_config.properties, which Robolectric reads
#     (binary resources mode)
# Needs: apt-get install -y aapt android-framework-res ; a JDK (jar), bash, sed, find
set -euo pipefail
BASE=${1:-$(pwd)}
TARGET=${2:-$BASE/target}
AAR=$TARGET/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
# more packages that get the same R class as the app (e.g. a library module's package)
EXTRA_APP_PACKAGES=${EXTRA_APP_PACKAGES:-com.aldano.library}

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# Newer AAR resources use syntax the old aapt rejects; rewrite to the equivalent
# old form: <id name=".."/> -> <item type="id" name=".."/>; drop format= on
# redeclared android: attrs; @id/x -> @+id/x outside values (forward references).
fix_res() {
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
  find "$1" -name '*.xml' -not -path '*/values*' -type f -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

# 1. AARs -> target/aar/<scope>/<name>/ ; classes -> $2 (only when the list changed)
DIRS_main=() DIRS_test=()
unpack_aars() { # $1 = scope (main|test), $2 = class output folder
  local list=$AAR/$1.list stamp=$2/.aar-$1.list dir aar
  local -n dirs=DIRS_$1
  mkdir -p "$AAR/$1" "$2"
  [ -s "$list" ] || return 0
  for aar in $(tr ':' ' ' < "$list"); do
    # <last group segment>.<artifactId>-<version>, e.g. appcompat.appcompat-1.3.1
    dir=$AAR/$1/$(awk -F/ '{print $(NF-3) "." $(NF-2) "-" $(NF-1)}' <<< "$aar")
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
      fix_res "$dir/res"
      touch "$dir/.done"
    fi
    dirs+=("$dir")
  done
  if ! cmp -s "$list" "$stamp"; then
    for dir in "${dirs[@]}"; do
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$2" && jar xf "$jar")
      done
    done
    rm -f "$2/META-INF/MANIFEST.MF"
    cp "$list" "$stamp"
  fi
}
unpack_aars main "$TARGET/classes"
unpack_aars test "$TARGET/test-classes"

# 2. resources: app res first (it wins), then the AARs' res as overlays
RES_ARGS=(-S "$APP_RES")
PACKAGES=()
for dir in "${DIRS_main[@]}"; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
  fi
  # a library whose R.txt lists resources reads its own R class
  if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
PACKAGES+=(${EXTRA_APP_PACKAGES//:/ })
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd: -)

OUT=$TARGET/android
R_DIR=$TARGET/generated-sources/r
rm -rf "$R_DIR" && mkdir -p "$R_DIR" "$OUT"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" \
  -J "$R_DIR" --extra-packages "$EXTRA" \
  -F "$OUT/resources.ap_"
cp "$MANIFEST" "$OUT/AndroidManifest.xml"

# 3. Robolectric's build-system properties (read by RobolectricTestRunner /
#    DefaultManifestFactory in 4.18.1)
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "build-res.sh: ${#DIRS_main[@]} main + ${#DIRS_test[@]} test AARs; R for $APP_PACKAGE and $(( ${#PACKAGES[@]} )) more packages -> $OUT/resources.ap_"
