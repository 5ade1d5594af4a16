#!/usr/bin/env bash
# Unpacks every AAR that Maven copied: each one whole under aars/NAME (its res/ and manifest for
# aapt), its classes (classes.jar and libs/*.jar) into classes/.
set -euo pipefail
target=$1
rm -rf "$target/aars"
mkdir -p "$target/aars" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$target/aars/$name"
    for jar in "$target/aars/$name"/classes.jar "$target/aars/$name"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
    done
done
rm -f "$target/classes/META-INF/MANIFEST.MF"

# Debian's aapt 1 takes no <id/> tag, no format on an android: attribute and no forward @id/
# reference outside values: write them as it reads them.
find "$target/aars" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
find "$target/aars" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
