#!/usr/bin/env bash
# Build step called by Maven (generate-sources / generate-test-sources):
#   android-res.sh main <target>  unpacks the AARs that Maven copied to <target>/aar-files, puts
#                                 their classes into <target>/classes and runs Debian's aapt over
#                                 src/main/res and every AAR's res/, writing R.java for the app,
#                                 com.example.libcore and each AAR's package into
#                                 <target>/generated-sources/r and the resource package that
#                                 Robolectric reads into <target>/resources.ap_.
#   android-res.sh test <target>  puts the classes of the test-scoped AARs into <target>/test-classes.
set -euo pipefail
mode=$1
target=$(cd "$2" && pwd)
base=$(cd "$target/.." && pwd)

unpack() { # <dir of .aar files> <unpack dir> <classes dir>
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$2/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && unzip -qo "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] || continue
      (cd "$3" && unzip -qo "$jar" -x 'META-INF/*' 2>/dev/null) || [ $? -eq 11 ] # 11: an empty jar
    done
  done
}

if [ "$mode" = test ]; then
  unpack "$target/aar-test-files" "$target/aar-test" "$target/test-classes"
  exit 0
fi

unpack "$target/aar-files" "$target/aar" "$target/classes"

framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
args=(-S "$base/src/main/res")
packages=com.example.libcore
for dir in "$target"/aar/*; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  args+=(-S "$dir/res")
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" -I "$framework" \
  --extra-packages "$packages" -J "$target/generated-sources/r" -F "$target/resources.ap_"
