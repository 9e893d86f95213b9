#!/usr/bin/env bash
# Run by the build (generate-sources): puts each AAR's classes on the class path, links the app's
# resources with the libraries' into target/app.ap_ and writes the libraries' R classes.
set -euo pipefail
cd "$(dirname "$0")/target"
res=() packages=()
for aar in aar/*.aar aar-test/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    classes=classes; [[ $aar == aar-test/* ]] && classes=test-classes
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
    -J generated-sources/r -F app.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
# src's R.java is the app's R
rm generated-sources/r/dorranor/Br3x2/L7ad3e/R.java
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/../src/main/AndroidManifest.xml" "$PWD/app.ap_" \
    > test-classes/com/android/tools/test_config.properties
