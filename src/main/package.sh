#!/usr/bin/env bash
# Links the manifest and resources into target/app.apk at R.java's ids.
# $1: the android-all jar; $2: the androidx.test monitor AAR, whose classes the tests need.
set -eu
gen=target/res
mkdir -p $gen/raw $gen/drawable
npm ci --legacy-peer-deps
# R names an npm file by its path: lower case, '/' as '_', other signs dropped.
put() { n=${1%.*}; n=${n,,}; n=${n//[^a-z0-9_\/]/}; cp "$1" "$gen/$2/${n//\//_}.${1##*.}"; }
for f in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf; do put "$f" raw; done
for f in node_modules/@react-navigation/elements/src/assets/back-icon{,-mask}.png; do put "$f" drawable; done
awk '/ class /{t=$5} / int /{n=$4; if (t == "style") gsub(/_/, ".", n); sub(/;/, "", $6); print "com.dalvaren.hrms:" t "/" n " = " $6}' \
  src/main/java/com/dalvaren/hrms/R.java > target/ids.txt
aapt2 compile --dir src/main/res -o target/main.zip
aapt2 compile --dir $gen -o target/gen.zip
aapt2 link -I "$1" --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt -o target/app.apk target/*.zip
(cd target && jar xf "$2" classes.jar)
