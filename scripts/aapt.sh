#!/usr/bin/env bash
# Generates R classes and the resource apk that Robolectric reads, with Debian's aapt.
# Unzips the AARs that Maven copied: their classes onto the class paths, their res/ as overlays for aapt.
# Usage: aapt.sh <basedir> <build dir> <classes dir> <test-classes dir>
set -euo pipefail
base=$1; target=$2; classes=$3; testclasses=$4
framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$framework" ] || ! command -v unzip >/dev/null; then
    sudo=""; [ "$(id -u)" = 0 ] || sudo=sudo
    $sudo apt-get update -qq
    $sudo apt-get install -y -qq aapt android-framework-res unzip
fi

# unzip exits 11 when a pattern matches nothing (an AAR without res/, a jar without META-INF)
uz() { unzip -qo "$@" 2>/dev/null || [ $? -eq 11 ]; }

mkdir -p "$classes" "$testclasses" "$target/generated-sources/r"
overlays=(); packages=(com.renvivex.libcare)
for aar in "$target"/aar-files/main/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"
    uz "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir"
    [ -f "$dir/classes.jar" ] && uz "$dir/classes.jar" -x 'META-INF/*' -d "$classes"
    if [ -d "$dir/res" ]; then overlays+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in "$target"/aar-files/test/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/test-$(basename "$aar" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"
    uz "$aar" classes.jar -d "$dir"
    [ -f "$dir/classes.jar" ] && uz "$dir/classes.jar" -x 'META-INF/*' -d "$testclasses"
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | awk '!seen[$0]++' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${overlays[@]}" "${assets[@]}" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"
