#!/usr/bin/env bash
# Maven's generate-sources step for the Android parts Maven does not know: unpacks the AARs (their
# classes into target/classes, test-only ones into target/test-classes), jetifies the two built on
# the old support library, makes their resources readable by aapt v1, links all resources with aapt
# into R classes and target/resources.ap_, and writes Robolectric's test_config.properties.
# Environment (set by pom.xml): AARS_MAIN, AARS_TEST (':'-joined AAR paths), JETIFIER_CP,
# FRAMEWORK_RES, TARGET, BASEDIR.
set -euo pipefail
cd "$BASEDIR"
aars="$TARGET/aar"
mkdir -p "$aars" "$TARGET/classes" "$TARGET/test-classes/com/android/tools" "$TARGET/generated-sources/r"

# unpack AAR_FILE DIR CLASSES_DIR: once per build directory
unpack() {
    local dir=$2
    if [ ! -f "$dir/.unpacked" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$1" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$3"
        done
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
                -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
            find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
        touch "$dir/.unpacked"
    fi
}

res_args=()
packages=()
IFS=: read -ra main <<< "$AARS_MAIN"
for aar in "${main[@]}"; do
    name=$(basename "$aar" .aar)
    case "$name" in
        core-0.9.6.0|library-1.4.2)
            jetified="$aars/$name-jetified.aar"
            [ -f "$jetified" ] || java -cp "$JETIFIER_CP" build/Jetify.java "$aar" "$jetified"
            aar=$jetified ;;
    esac
    unpack "$aar" "$aars/$name" "$TARGET/classes"
    if [ -d "$aars/$name/res" ] && [ -n "$(ls -A "$aars/$name/res")" ]; then
        res_args+=(-S "$aars/$name/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars/$name/AndroidManifest.xml" | head -n 1)")
    fi
done

IFS=: read -ra test <<< "$AARS_TEST"
for aar in "${test[@]}"; do
    case ":$AARS_MAIN:" in *":$aar:"*) continue ;; esac
    unpack "$aar" "$aars/test-$(basename "$aar" .aar)" "$TARGET/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
    -S src/main/res "${res_args[@]}" -A src/main/assets -J "$TARGET/generated-sources/r" \
    --extra-packages "$extra" -F "$TARGET/resources.ap_"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=com.belbetor.android
PROPS
