#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied to target/aar on the class paths and makes R and
# the resources apk with aapt, from src/main/res and the AARs' res folders.
set -euo pipefail
cd "$(dirname "$0")"
app_id="$1"
t=target
rm -rf "$t/aar/x" && mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res_args=() packages=()
for scope in main test; do
    [ "$scope" = main ] && out="$t/classes" || out="$t/test-classes"
    for aar in "$t/aar/$scope"/*.aar; do
        name=$(basename "$aar" .aar)
        [ "$scope" = test ] && [ -e "$t/aar/main/$name.aar" ] && continue
        dir="$t/aar/x/$name"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        if [ "$scope" = main ] && [ -s "$dir/R.txt" ]; then
            [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
# The app id goes into the manifest aapt reads, so the resource table's package is the one
# getPackageName() gives (android.resource:// URIs of the app's own resources resolve); R stays in ru.
sed "s/package=\"ru\"/package=\"$app_id\"/" src/main/AndroidManifest.xml > "$t/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay -M "$t/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
    --custom-package ru --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.apk"
