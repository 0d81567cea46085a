#!/usr/bin/env bash
# Runs Debian's aapt on src/main: writes R.java for com.web2native and the resource package that
# Robolectric loads in its default (binary) resource mode, with the test_config.properties naming it.
set -euo pipefail
cd "$(dirname "$0")/.."
gen=target/generated-sources/aapt
out=target/generated-test-resources/aapt
mkdir -p "$gen" "$out/com/android/tools"
aapt package -f --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F target/resources.ap_
cat > "$out/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.web2native
PROPS
