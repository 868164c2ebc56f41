#!/usr/bin/env bash
# Part of the Maven build (generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes on the compile and test class paths, and links the app's resources and
# assets with the AARs' resources through Debian's aapt, writing R.java and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for kind in main all; do
	for aar in "$T/aar/$kind"/*.aar; do
		dir="${aar%.aar}"
		rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
	done
done
mkdir -p "$T/classes" "$T/test-classes"
for aar in "$T/aar/all"/*.aar; do
	name=$(basename "${aar%.aar}")
	dest="$T/test-classes"
	[ -d "$T/aar/main/$name" ] && dest="$T/classes"
	for jar in "$T/aar/all/$name/classes.jar" "$T/aar/all/$name"/libs/*.jar; do
		[ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$dest"
	done
done
# Debian's aapt (v1) reads <id name="x"/> only in the form <item type="id" name="x"/>.
res_args=(-S src/main/res)
packages=()
for dir in "$T/aar/main"/*/; do
	[ -d "$dir/res" ] || continue
	find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
	res_args+=(-S "$dir/res")
	if [ -s "$dir/R.txt" ]; then
		packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
	fi
done
mkdir -p "$T/generated-sources/aapt"
extra=()
[ ${#packages[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/aapt" -M src/main/AndroidManifest.xml \
	"${res_args[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets ) -I "$FRAMEWORK" "${extra[@]}" -F "$T/resources.ap_"
# Robolectric reads the linked resource APK (with the manifest and assets in it) through this file.
mkdir -p "$T/test-classes/com/android/tools"
echo "android_resource_apk=$PWD/$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
