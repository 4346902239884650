#!/usr/bin/env bash
# Maven runs this in generate-sources, after the AARs are copied to target/aar/<scope>/.
# It unpacks the AARs' classes onto the class paths, links all resources with Debian's aapt2 into
# target/fontselector.ap_ (each id that the committed R classes give is pinned and checked),
# writes the androidx libraries' R classes and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
APP=com.welbetor.fontselector
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/res" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/res" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

links=()
packages=()
for aar in "$T"/aar/*/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-x/$name
    unzip -qo "$aar" -d "$dir"
    classes=$T/classes
    [[ $aar == */test/* ]] && classes=$T/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [[ -f $jar ]] && unzip -qo "$jar" -d "$classes"
    done
    if [[ $aar != */test/* && -d $dir/res ]]; then
        aapt2 compile --dir "$dir/res" -o "$T/res/$name.zip"
        links+=(-R "$T/res/$name.zip")
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
        [[ $package != androidx.fragment ]] && packages+=("$package")
    fi
done
aapt2 compile --dir src/main/res -o "$T/res/app.zip"
links+=(-R "$T/res/app.zip")

link() {
    aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
        "${links[@]}" -o "$T/fontselector.ap_" "$@"
}

# A first link gives the real names (styles have '.' where R fields have '_').
link --emit-ids "$T/res/names.txt"
awk -v app="$APP" '
    FNR == NR { split($1, a, ":"); split(a[2], b, "/"); key = b[1] "/" b[2]; gsub(/\./, "_", key); real[key] = b[2]; next }
    /static final class/ { type = $5 }
    /public static int [A-Za-z_0-9]+ = [0-9]+;/ {
        key = type "/" $4
        if (key in real) printf "%s:%s/%s = 0x%08x\n", app, type, real[key], $6
    }' "$T/res/names.txt" src/main/java/com/welbetor/fontselector/R.java src/main/java/androidx/fragment/R.java \
    > "$T/res/stable-ids.txt"

first=${packages[0]}
extra=$(IFS=:; echo "${packages[*]:1}")
link --stable-ids "$T/res/stable-ids.txt" --emit-ids "$T/res/ids.txt" \
    --java "$T/generated-sources/r" --custom-package "$first" --extra-packages "$extra"

missing=$(grep -vxFf "$T/res/ids.txt" "$T/res/stable-ids.txt" || true)
if [[ -n $missing ]]; then
    echo "These ids of the committed R classes did not hold:" >&2
    echo "$missing" >&2
    exit 1
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/fontselector.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP
EOF
