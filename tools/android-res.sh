#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin wrote the lists
# of AAR files to target/aar/main.path (compile+runtime scope) and target/aar/test.path (all scopes).
#  1. tools/AarPrep.java unpacks the AARs, puts their classes into target/classes (test-only AARs:
#     target/test-classes) and lists library packages + res dirs in target/aar/libs.txt
#  2. aapt (v1) links src/main/res + every AAR's res against the framework: the app's R.java (final
#     ids) + small R classes for each library package, and the resource apk that Robolectric loads
#  3. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes
# Needs: bash, java (JDK 11+), aapt and the framework-res.apk given as $1.
set -euo pipefail
ANDROID_JAR=${1:-/usr/share/android-framework-res/framework-res.apk}
T=$PWD/target
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

java "$(dirname "$0")/AarPrep.java" "$T"

res_dirs=() pkgs=()
while IFS=$'\t' read -r pkg res; do
  pkgs+=("$pkg")
  if [ -n "$res" ]; then res_dirs+=("$res"); fi
done < "$T/aar/libs.txt"

# aapt v1 cannot resolve forward @id/ references (aapt2 can): declare every @+id up front
mkdir -p "$T/aar/ids/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "${res_dirs[@]}" | sort -u | sed 's#@+id/\(.*\)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$T/aar/ids/values/ids.xml"
res_dirs+=("$T/aar/ids")

# -S order = precedence: the app's res first, then the libraries' (as overlays)
res_args=(); for r in "${res_dirs[@]}"; do res_args+=(-S "$r"); done
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
rm -rf "$T/aar/r" && mkdir -p "$T/aar/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$ANDROID_JAR" -J "$T/aar/r" -F "$T/resources.ap_"

# Library code refers to <its package>.R.<type>.<name>. Instead of a full copy of R per library
# (aapt --extra-packages: ~2 MB of source each), each library gets an R whose nested classes extend
# the app's (the JVM resolves static fields through superclasses).
app_r="$T/aar/r/${APP_PKG//.//}/R.java"
sed -i 's/public static final class/public static class/' "$app_r"
types=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$app_r")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PKG"); do
  mkdir -p "$T/aar/r/${p//.//}"
  { echo "package $p;"
    echo "public final class R {"
    for t in $types; do echo "  public static class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$T/aar/r/${p//.//}/R.java"
done
# copy into the source root only what changed, so an unchanged build does not recompile everything
(cd "$T/aar/r" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$T/aar/r/$f" "$T/generated-sources/r/$f"; then
    mkdir -p "$(dirname "$T/generated-sources/r/$f")" && cp "$T/aar/r/$f" "$T/generated-sources/r/$f"
  fi
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
