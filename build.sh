set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
cd target
for a in dependency/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res" P="$P:$(grep -Po 'package="\K[^"]*' $d/AndroidManifest.xml)"
done
sed -i 's/<id /<item type="id" /' dependency/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -J . -F app.apk
javac -d classes $(find -name R.java)
