#!/bin/bash
# Run by maven-antrun-plugin with every resolved AAR: unpacks their classes, links all resources
# with aapt, writes the R classes and Robolectric's test_config.properties.
set -euo pipefail
shopt -s nullglob
T=target X=target/aars GEN=target/generated-sources/r
[ -f $T/aars.stamp ] && [ -z "$(find pom.xml aars.sh src/main/AndroidManifest.xml src/main/res src/main/asset[s] -newer $T/aars.stamp)" ] && exit 0
rm -rf $X $GEN $T/assets && mkdir -p $X $GEN $T/assets $T/classes $T/test-classes/com/android/tools
for aar in "$@"; do
  d=$X/$(basename "$aar" .aar)
  unzip -qo "$aar" -d $d
  for j in $d/classes.jar $d/libs/*.jar; do unzip -qo $j -d $T/classes; done
done
for a in $X/*/assets src/main/asset[s]; do cp -r $a/. $T/assets/; done
# aapt 1 does not read some aapt2-era syntax that AARs carry
find $X -path '*/res/values*/*.xml' -exec sed -i -E \
  's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
find $X -path '*/res/*/*.xml' ! -path '*/res/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A $T/assets -S src/main/res $(printf -- '-S %s ' $X/*/res) \
  -I /usr/share/android-framework-res/framework-res.apk -J $GEN --output-text-symbols $T -F $T/app.ap_
# An AAR ships no R class: give each library the fields that its R.txt lists, with the final ids from $T/R.txt
for d in $X/*; do
  [ -s $d/R.txt ] || continue
  pkg=$(grep -o -m1 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
  mkdir -p $GEN/${pkg//.//}
  awk -v pkg=$pkg 'NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); def[$2 " " $3] = "public static " $1 " " $3 " = " v ";"; next }
    { body[$2] = body[$2] "\n    " def[$2 " " $3] }
    END { print "package " pkg ";\npublic final class R {"; for (c in body) print "  public static final class " c " {" body[c] "\n  }"; print "}" }' \
    $T/R.txt $d/R.txt > $GEN/${pkg//.//}/R.java
done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.hc.qsy
P
touch $T/aars.stamp
