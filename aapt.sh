# Run by Maven: aapt makes R and the resource APK.
set -e
cd target
rm -rf aars gen && mkdir -p aars gen classes/com/android/tools
S= P=com.tordatec.haotq
for f in dependency/*.aar; do
  d=aars/$(basename $f .aar)
  unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.ap_ --extra-packages $P
javac -nowarn -d classes $(find gen -name R.java)
echo "android_resource_apk=$PWD/res.ap_
android_merged_manifest=$(realpath ../src/main/AndroidManifest.xml)" > classes/com/android/tools/test_config.properties
