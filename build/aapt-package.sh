#!/usr/bin/env bash
# Merges the app's res/ with the res/ of every AAR, writes R.java for the app package and
# for each library package that has resources (aapt --extra-packages), and packs the
# compiled resources, manifest included, into resources.ap_ for Robolectric.
#
# usage: aapt-package.sh TARGET_DIR MANIFEST APP_RES_DIR APP_ASSETS_DIR AAR_LIST [APP_EXTRA_PACKAGES]
#   APP_EXTRA_PACKAGES: ':'-separated packages of the app's own modules that get the same R
#   AAR_LIST: the .aar files, ':'-separated, in Maven's dependency order
#             (dependency:build-classpath -DincludeTypes=aar); earlier ones win a clash.
# env: AAPT (default aapt), ANDROID_JAR (default Debian's framework-res.apk)
set -euo pipefail

target=$1 manifest=$2 app_res=$3 app_assets=$4 aar_list=${5:-} app_extra=${6:-}
aapt=${AAPT:-aapt}
android_jar=${ANDROID_JAR:-/usr/share/android-framework-res/framework-res.apk}

command -v "$aapt" >/dev/null || { echo "aapt-package.sh: '$aapt' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$android_jar" ] || { echo "aapt-package.sh: $android_jar missing: apt-get install -y android-framework-res" >&2; exit 1; }

work=$target/aar-res
gen=$target/generated-sources/r
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen"

res_args=(-S "$app_res")          # the first -S wins: the app's own res first
asset_args=()
[ -d "$app_assets" ] && asset_args+=(-A "$app_assets")
packages=()
IFS=':' read -r -a packages <<< "$app_extra"

i=0
IFS=':' read -r -a aars <<< "$aar_list"
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  i=$((i + 1))
  dir=$work/$(printf '%03d' "$i")-$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir" -x '*.jar'
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then
    asset_args+=(-A "$dir/assets")
  fi
  # a library whose R.txt lists resources gets its own R class (its code reads e.g.
  # android.support.v7.appcompat.R.styleable.* at run time)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ] && [[ " ${packages[*]-} " != *" $pkg "* ]]; then
      packages+=("$pkg")
    fi
  fi
done

extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi

set -x
"$aapt" package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$android_jar" \
  "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  "${extra[@]}" \
  -J "$gen" \
  --output-text-symbols "$target" \
  -F "$target/resources.ap_"
