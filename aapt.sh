#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to $1/aar-files (their classes go to $1/classes),
# then runs aapt once: R for the app and each AAR package, and the resources file Robolectric reads.
set -euo pipefail
B=$1
rm -rf "$B/aars" "$B/generated-sources/r"
mkdir -p "$B/aars" "$B/classes" "$B/generated-sources/r"
res=()
pkgs=()
for f in "$B"/aar-files/*.aar; do
    d="$B/aars/$(basename "$f" .aar)"
    python3 -m zipfile -e "$f" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && python3 -m zipfile -e "$j" "$B/classes"
    done
    if [ -d "$d/res" ]; then
        # aapt v1 does not read aapt2's <id name="x"/>
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
    fi
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx cn.garvirel.aquau | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
    -J "$B/generated-sources/r" --custom-package cn.garvirel.aquau --extra-packages "$extra" -F "$B/resources.ap_"
