# Unzips the copied AARs, puts their classes on the class path and makes R + the resource apk.
T=$1
cd $T/aar && for f in *.aar; do d=${f%.aar}; [ -d $d ] || { mkdir $d && (cd $d && unzip -qo ../$f); }; done; cd - >/dev/null
mkdir -p $T/classes
for j in $T/aar/*/classes.jar $T/aar/*.jar; do (cd $T/classes && unzip -qo $j -x 'META-INF/*'); done
RES=""; PK=""
for d in $T/aar/*/; do if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then RES="$RES -S $d/res"; PK="$PK:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; fi; done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $RES --auto-add-overlay --extra-packages ${PK#:} -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixvilin.phonebooster
EOT
