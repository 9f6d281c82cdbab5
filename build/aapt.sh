#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources):
#  - unpacks the support library AARs (copied into $1) and puts their classes on the class path
#    (target/classes), and robolectric's own AARs ($1/test) on the test class path;
#  - runs Debian's aapt over src/main/res and the AARs' res/ to make R.java for the manifest's package
#    and every other package whose R the code imports, and packs the resources Robolectric loads;
#  - writes test_config.properties so that Robolectric finds the packed resources (binary mode).
set -euo pipefail
aar=$1 target=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "aapt.sh: $framework missing: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$target/classes" "$target/test-classes/com/android/tools"
stamp="$target/classes/.aar-classes"
if [ ! -f "$stamp" ] || [ -n "$(find "$aar" -maxdepth 1 -name '*.aar' -newer "$stamp")" ]; then
  for file in "$aar"/*.aar; do
    dir="${file%.aar}"
    rm -rf "$dir" && unzip -qo "$file" classes.jar AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes" || true
  done
  for file in "$aar"/test/*.aar; do
    unzip -qo "$file" classes.jar -d "${file%.aar}" && unzip -qo "${file%.aar}/classes.jar" -x 'META-INF/*' -d "$target/test-classes" || true
  done
  touch "$stamp"
fi

# the project's own packages whose R the code imports, and the AARs' packages (their classes read their R)
packages="mhos dranodor mmine mroom maccount evnelia brirolin map information res com.app pay.base card.app"
packages="$packages base.library.app.res com.list.library web modulebase.easy lorrizo modulebase"
args=(-S "$base/src/main/res")
for dir in "$aar"/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages $pkg"
done
extra=$(echo "$packages" | tr ' ' '\n' | grep -v '^com.zsyy.networkhos$' | sort -u | paste -sd: -)

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${args[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zsyy.networkhos
PROPS
