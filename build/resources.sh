#!/bin/bash
# Runs before compiling (pom.xml, generate-sources): puts each AAR's classes.jar and libs/*.jar
# on the class path (unpacked into target/classes, or target/test-classes for test-only AARs),
# then has Debian's aapt make R for the app, its other R packages and every library, and the
# resource package that Robolectric loads (target/resources.apk, named in test_config.properties).
set -euo pipefail
FRAMEWORK=$1
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=$ROOT/target
APP_PACKAGE=com.quaronia.finevideo
# R packages that the code names besides the app's own
R_PACKAGES=(com.dalritro.pipi.wallpaper com.dalritro.pipi.wallpaper.base com.dalritro.pipi.wallpaper.utils
  com.daltelix.axxx com.daltelix.axxx.substitute com.drake.net com.luck.lib.camerax com.luck.picture.lib
  com.quaronia.base com.quaronia.substitute com.quaronia.wallpaper com.talratra.guang
  com.talratra.guang.adsource.baidusource com.zhpan.bannerview com.zhpan.indicator com.noober.background)

mkdir -p "$T/classes" "$T/test-classes/com/android/tools"
if [ ! -f "$T/aar-res/.done" ] || [ "$ROOT/pom.xml" -nt "$T/aar-res/.done" ]; then
  rm -rf "$T/aar-res"
  mkdir -p "$T/aar-res"
  for aar in "$T"/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    dest=$T/classes
    [ -e "$T/aars/main/$name.aar" ] || dest=$T/test-classes
    d=$T/aar-res/$name
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" -x 'jni/*' 'proguard.txt' 'R.txt' 'public.txt' 'lint.jar' 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' \
        'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
    done
    if [ -d "$d/res" ]; then
      # aapt 1 reads neither bare <id/> tags, a format on an android: attr, nor "@id/" before "@+id/"
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    fi
  done
  python3 "$ROOT/build/jetify.py" "$T/classes/com/scwang" "$T/test-classes/com/scwang"
  touch "$T/aar-res/.done"
fi

res_args=(-S "$ROOT/src/main/res")
packages=("${R_PACKAGES[@]}")
for d in "$T"/aar-res/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
asset_args=()
[ -d "$ROOT/src/main/assets" ] && asset_args=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.apk" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$T/resources.apk
android_custom_package=$APP_PACKAGE
PROPS

# kotlinx.android.synthetic accessors for the layouts
rm -rf "$T/generated-sources/synthetic"
python3 "$ROOT/build/synthetic.py" "$ROOT/src/main/res" "$T/generated-sources/synthetic" "$APP_PACKAGE"
