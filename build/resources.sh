#!/bin/bash
# Android resources without the SDK (antrun runs it in generate-sources, from the project root).
# $1: the android-all jar. Reads target/android/aars.txt and test-aars.txt (dependency:build-classpath).
# Writes target/android/{fw.zip,resources.ap_,R.txt}, target/generated-sources/r (R classes),
# target/android/test-config (Robolectric's test_config.properties); unzips the AARs' classes into
# target/classes (test-only AARs into target/test-classes). Each step is skipped when up to date.
set -euo pipefail
PKG=com.jalrabex.store
T=target/android R=target/generated-sources/r MAN=src/main/AndroidManifest.xml
ASSETS=src/main/assets
[ -d $ASSETS ] || { ASSETS=$T/assets; mkdir -p $ASSETS; }
mkdir -p $T/aar $T/res target/classes target/test-classes

# The framework aapt2 links against: android-all's resources.arsc, rewritten to the dense form.
[ $T/fw.zip -nt "$1" ] || java build/ArscDense.java "$1" $T/fw.zip

# Libraries: unzip, inline material's <macro>s (aapt2 2.19 does not know them), compile res/, unzip classes.
# The list files have no trailing newline, so no `while read`.
LIBS=() SYMS=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
  n=$(basename "$aar" .aar) d=$T/aar/$n
  if [ ! $d/.done -nt "$aar" ]; then
    rm -rf $d && unzip -qo "$aar" -d $d
    if [ -d $d/res ]; then
      files=$(grep -rlE '<macro |@macro/' $d/res || true)
      [ -z "$files" ] || perl -i -ne 'BEGIN { for $f (@ARGV) { open F, $f; while (<F>) { $m{$1} = $2 if /<macro name="([^"]+)">([^<]*)<\/macro>/ } } }
        next if /^\s*<macro name=.*<\/macro>\s*$/; s/\@macro\/(\w+)/$m{$1}/g; print' $files
      aapt2 compile --dir $d/res -o $T/res/$n.zip
    fi
    for jar in $d/classes.jar $d/libs/*.jar; do [ ! -f "$jar" ] || unzip -qo "$jar" -d target/classes; done
    rm -rf target/classes/META-INF
    touch $d/.done
  fi
  [ ! -f $T/res/$n.zip ] || LIBS=(-R $T/res/$n.zip "${LIBS[@]}")   # reversed: a library overrides what it depends on
  [ ! -s $d/R.txt ] || SYMS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)=$d/R.txt")
done
for aar in $(tr ':' ' ' < $T/test-aars.txt); do
  d=$T/aar/$(basename "$aar" .aar)
  [ $d.done -nt "$aar" ] || { unzip -p "$aar" classes.jar > $d.jar && unzip -qo $d.jar -d target/test-classes && touch $d.done; }
  rm -rf target/test-classes/META-INF
done

# The app's own res/, then the link (libraries as overlays, the app last) when any input changed.
# (find fails, so prints, when its -newer file is missing: that counts as changed)
if [ -d src/main/res ] && [ -n "$(find src/main/res $T/res/app.zip -newer $T/res/app.zip 2>&1 | head -1)" ]; then
  rm -f $T/res/app.zip && aapt2 compile --dir src/main/res -o $T/res/app.zip
fi
[ ! -f $T/res/app.zip ] || LIBS+=(-R $T/res/app.zip)
if [ -n "$(find $T/aars.txt $T/res $T/fw.zip $MAN $ASSETS $T/resources.ap_ -newer $T/resources.ap_ 2>&1 | head -1)" ]; then
  rm -rf $R && mkdir -p $R
  aapt2 link -o $T/new.ap_ -I $T/fw.zip --manifest $MAN "${LIBS[@]}" --auto-add-overlay -A $ASSETS \
    --custom-package $PKG --java $R --output-text-symbols $T/R.txt
  # Library R classes: each package gets the names of its own R.txt, with the app's final ids.
  perl -MFile::Path=make_path -e '($app, $out, $pkg, @libs) = @ARGV;
    open A, $app; while (<A>) { $v{"$2 $3"} = [$1, $4] if /^(\S+) (\w+) (\w+) (.*)$/ }
    for (@libs) { ($p, $f) = split /=/; next if $p eq $pkg; open L, $f;
      while (<L>) { $n{$p}{$1}{$2} = 1 if /^\S+ (\w+) (\w+) / && $v{"$1 $2"} } }
    for $p (keys %n) { ($d = "$out/$p") =~ s/\./\//g; make_path($d); open O, ">$d/R.java";
      print O "package $p;\n\npublic final class R {\n";
      for $t (sort keys %{$n{$p}}) { print O "  public static final class $t {\n";
        for (sort keys %{$n{$p}{$t}}) { ($jt, $val) = @{$v{"$t $_"}}; print O "    public static final $jt $_ = $val;\n" }
        print O "  }\n" }
      print O "}\n" }' $T/R.txt $R $PKG "${SYMS[@]}"
  mv $T/new.ap_ $T/resources.ap_
fi

# Robolectric's binary resource mode finds the app through this file on the test classpath.
mkdir -p $T/test-config/com/android/tools
printf '%s\n' "android_merged_manifest=$PWD/$MAN" "android_merged_assets=$PWD/$ASSETS" \
  "android_resource_apk=$PWD/$T/resources.ap_" "android_custom_package=$PKG" \
  > $T/test-config/com/android/tools/test_config.properties
