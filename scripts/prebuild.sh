#!/bin/bash
# Run by Maven before compiling (pom.xml, generate-sources): puts each unpacked AAR's classes on
# the class path, makes R.java and the resource APK with Debian's aapt, builds the amjy stand-in.
set -euo pipefail
target=$1
base=$(dirname "$target")
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/native"

# Maven puts no AAR on a class path: each is unpacked, and its classes.jar and libs/*.jar go into
# the output folders.
for aar in "$target"/aar/*.aar "$target"/aar-test/*.aar; do
  [ -d "${aar%.aar}" ] || unzip -qo "$aar" -d "${aar%.aar}"
done
for dir in aar:classes aar-test:test-classes; do
  for jar in "$target/${dir%%:*}"/*/classes.jar "$target/${dir%%:*}"/*/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qqo "$jar" -d "$target/${dir##*:}" || [ $? = 1 ]; }
  done
done

# aapt 1 takes `<id name="x"/>` only as `<item type="id" name="x"/>`.
res_args=() packages=()
for aar in "$target"/aar/*/; do
  if [ -d "$aar/res" ]; then
    find "$aar/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$aar/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"

# The amjy native library: a plain stand-in built from stubs/, found through java.library.path.
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/libamjy.so" "$base/stubs/native/amjy.c"
