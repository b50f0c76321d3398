#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars (classes into the class output) and links the
# app's resources with those of the AARs through Debian's aapt, which writes R and resources.ap_.
set -euo pipefail
base=$1
target=$2
aars=$target/aars
work=$target/aar-unpacked
classes=$target/classes
gen=$target/generated-sources/r
mkdir -p "$work" "$classes" "$gen"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes"
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" ${extra:+--extra-packages "$extra"} \
    -F "$target/resources.ap_"
