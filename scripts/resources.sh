#!/usr/bin/env bash
# Unpacks the aars that Maven copied to target/aar-deps, makes R and the resource package with
# Debian's aapt, and writes the test config through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/aar" "$out/generated-sources/r" "$out/assets"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/assets" "$out/test-classes/com/android/tools"
res=()
packages=()
for aar in "$out"/aar-deps/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
    done
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$out/assets/"
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A "$out/assets" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/wakeuplight.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/wakeuplight.ap_
android_merged_assets=$PWD/$out/assets
android_custom_package=com.valvidex.wakeuplight
PROPS
