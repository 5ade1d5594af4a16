#!/usr/bin/env bash
# Makes what Android's build tools would: R (app and libraries) and the resources apk with Debian's
# aapt, BuildConfig with the product flavor, and the config by which Robolectric finds them.
# Usage: generate.sh PROJECT_DIR TARGET_DIR FLAVOR
set -euo pipefail
root=$(cd "$1" && pwd)
target=$2
flavor=$3
gen=$target/generated-sources/android
aars=$root/libs/target/aars
pkg=com.alsania.detection.nucleic.acid.sd
rm -rf "$gen"
mkdir -p "$gen/${pkg//.//}" "$target/test-classes/com/android/tools"

res_args=(-S "$root/src/main/res")
extra=()
for dir in "$aars"/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    -J "$gen" -F "$target/resources.ap_"

cat > "$gen/${pkg//.//}/BuildConfig.java" <<JAVA
package $pkg;

public final class BuildConfig {
    public static final String APPLICATION_ID = "$pkg";
    public static final String FLAVOR = "$flavor";
}
JAVA

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
