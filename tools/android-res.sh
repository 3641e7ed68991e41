#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources (see pom.xml), after
# maven-dependency-plugin copied every AAR of the dependency closure to
# target/aar/main (compile scope) and target/aar/test (test-only scope).
#  1. explodes each AAR; puts its classes.jar (+ libs/*.jar) into
#     target/classes (main) or target/test-classes (test), where javac,
#     surefire and Robolectric see them;
#  2. runs aapt (Debian's, API 29) over src/main/res + every AAR's res/:
#     R.java for the app package, for the extra R packages and for every AAR
#     package, and the resource apk that Robolectric loads;
#  3. writes com.ixvatia.library.common.R2 (copy of that R, class renamed);
#  4. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
export LC_ALL=C
base=$(cd "${1:?project basedir}" && pwd)
t=${2:-$base/target}
gen=$t/generated-sources/aapt
apk=$t/resources.ap_
app_pkg=com.ixvatia.health
extra_pkgs=(com.ixvatia.library.common)   # R packages of the app's own code
r2_pkgs=(com.ixvatia.library.common)      # packages that also get an R2
android_jar=/usr/share/android-framework-res/framework-res.apk

command -v aapt >/dev/null && [ -f "$android_jar" ] || {
  echo "aapt or $android_jar missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$t/aar/exploded" "$gen"
mkdir -p "$t/classes" "$t/test-classes" "$gen"
res_args=(-S "$base/src/main/res")
pkgs=("${extra_pkgs[@]}")
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  for aar in "$t/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aar/exploded/$scope/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out"
    done
    [ $scope = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    # an AAR whose R.txt is non-empty has code that uses <its package>.R
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done

asset_args=(); [ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$app_pkg" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$android_jar" -J "$gen" -F "$apk" --extra-packages "$extra"

for p in "${r2_pkgs[@]}"; do
  dir=$gen/${p//.//}
  sed 's/^public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=$app_pkg
EOF
