#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: unpack the AARs (classes onto the class
# path), compile the app's and the libraries' resources with Debian's aapt into R.java and the
# resource APK that Robolectric reads, and point Robolectric at them.
# Called by the pom (generate-sources); argument: the build directory (target/).
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
resdirs=() ; packages=()
unpack() { # aar dir, classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -f "$dir.done" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
      done
      touch "$dir.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -1)" ]; then
      resdirs+=(-S "$dir/res")
      packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
  done
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  -A "$base/src/main/assets" -I "$framework" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_custom_package=com.jalvivan.officefamily
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
EOF
