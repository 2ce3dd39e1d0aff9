#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): unpacks the AARs that Maven resolved onto the class
# paths, jetifies those that still reference android.support, and runs Debian's aapt to make R
# and the resource package that Robolectric reads.  $1: the class path holding Jetifier.
set -eu
cd "$(dirname "$0")/.."
jetifier_cp=$1
target=target
framework=/usr/share/android-framework-res/framework-res.apk
app_package=com.lorreto.legendbox.movieshd
extra_packages=com.cyrilix.us.five.stars
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/assets" \
  "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"

compile_aars=$(tr ':' '\n' < "$target/aars.txt")
test_aars=$(tr ':' '\n' < "$target/test-aars.txt")
res_args=()

unpack() { # aar, classes output dir
  local aar=$1 out=$2 dir
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -aq 'android/support/'; then
      java -cp "$jetifier_cp" build/Jetify.java "$aar" "$target/aar/jetified.aar"
      rm -rf "$dir" && mkdir -p "$dir"
      unzip -q -o "$target/aar/jetified.aar" -d "$dir"
    fi
  fi
  # the app compiles its own AdComponentView, and stubs/ the two interfaces in its shape, in place
  # of the ad SDK's
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' 'com/facebook/ads/internal/api/AdComponentView.class' \
      'com/facebook/ads/internal/api/AdComponentView$*' 'com/facebook/ads/internal/api/AdComponentViewApi.class' \
      'com/facebook/ads/internal/api/AdComponentViewParentApi.class' -d "$out"
  done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
  if [ "$out" = "$target/classes" ]; then
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -f "$dir/classes.jar" ] && [ -f "$dir/AndroidManifest.xml" ]; then
      local pkg
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      if [ -n "$pkg" ] && unzip -p "$dir/classes.jar" | grep -aq "${pkg//.//}/R\\$"; then
        extra_packages="$extra_packages:$pkg"
      fi
    fi
  fi
  return 0
}

for aar in $compile_aars; do unpack "$aar" "$target/classes"; done
for aar in $test_aars; do
  grep -qxF "$aar" <<< "$compile_aars" || unpack "$aar" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -A "$target/assets" -I "$framework" \
  -J "$target/generated-sources/r" --custom-package "$app_package" --extra-packages "$extra_packages" \
  -F "$target/resources.ap_"

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<P
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$app_package
P
