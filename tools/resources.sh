#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to
# target/aar-classes (kotlinc leaves its own output directory off the class path), their res/ to
# aapt, which writes R for the app and for each library's package and packs the resources into
# target/app.ap_, the file that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
res=()
packages=()
mkdir -p target/aar-classes target/generated-sources/r
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/aar-classes; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
rm -rf target/aar-classes/META-INF  # Kotlin module files newer than the app's compiler reads
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
