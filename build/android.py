#!/usr/bin/env python3
"""The Android half of the build, called by Maven (pom.xml) at three phases.

  resources     unpack the aars (classes into target/aar-classes, res/ fixed for aapt v1), one aapt run over
                src/main/res and every aar's res/ -> target/resources.ap_ and R.java; R for the app's other
                R packages and, from each aar's R.txt, for each library package.
  compile CP    kotlinc 1.7.22 (embeddable, with the android-extensions and parcelize plugins) over the sources
                that excluded-sources.txt leaves in, stubs/ and R; then javac; everything into target/classes.
  test-compile CP   the same for src/test/java into target/test-classes, with Robolectric's test_config.properties.

`check CP FILE...` (by hand) compiles just those files against the last full build, to see their errors fast.
`find-excluded CP` (by hand) compiles everything, leaves out each file with an error and repeats until the
rest compiles; it prints the paths that fail.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
STUBS = os.path.join(ROOT, 'stubs')
EXCLUDED = os.path.join(ROOT, 'excluded-sources.txt')
FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
GEN_R = os.path.join(TARGET, 'generated-sources', 'r')
AAR_DIR = os.path.join(TARGET, 'aar')
AAR_CLASSES = os.path.join(TARGET, 'aar-classes')
TEST_AAR_CLASSES = os.path.join(TARGET, 'test-aar-classes')

# The R packages that the app's own code imports: all of them read the app's merged resources.
APP_R_PACKAGES = [
    'com.belsarel.mall', 'com.belsarel.campaigns', 'com.belsarel.live', 'com.belsarel.profile',
    'com.belsarel.explore', 'com.belsarel.ultrarate', 'com.belsarel.commons', 'com.belsarel.core_lib',
    'com.belsarel.mediaeditor', 'sg.galreno.lib.streaming', 'sg.galreno.lib.core', 'sg.galreno.beliveplayer',
    'com.cymevo.jpegmini',
]


def run(cmd, **kw):
    print('+ ' + ' '.join(cmd[:6]) + (' ...' if len(cmd) > 6 else ''), flush=True)
    return subprocess.run(cmd, **kw)


def unpack_aars(kind, classes_dir):
    """Unzips each aar of target/aars/<kind> once; returns their folders. Their jars go into classes_dir."""
    folders = []
    main = set(os.listdir(os.path.join(TARGET, 'aars', 'main')))
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', kind, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        if kind == 'test' and name + '.aar' in main:
            continue
        folder = os.path.join(AAR_DIR, name)
        if not os.path.isdir(folder):
            with zipfile.ZipFile(aar) as z:
                z.extractall(folder)
            for jar in [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if entry.endswith('/') or entry.startswith('META-INF/versions/'):
                                continue
                            if entry.endswith('module-info.class'):
                                continue
                            z.extract(entry, classes_dir)
            fix_res(os.path.join(folder, 'res'))
        folders.append(folder)
    return folders


def fix_res(res):
    """Three textual fixes that let aapt v1 read resources written for newer tools."""
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
        new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', new)
        if '/layout' in path.replace(os.sep, '/'):
            declared = set()

            def forward(m):
                declared.add(m.group(2))
                return '@+id/' + m.group(2)
            new = re.sub(r'@(\+?)id/([\w.]+)', lambda m: m.group(0) if m.group(2) in declared else forward(m), new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def aar_package(folder):
    text = open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', text).group(1)


def read_symbols(path):
    """R.txt lines: 'int id name 0x7f..' or 'int[] styleable Name { 0x.., 0x.. }'."""
    symbols = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, symbols, wanted, out_dir):
    by_type = {}
    for (rtype, name) in wanted:
        if (rtype, name) in symbols:
            by_type.setdefault(rtype, []).append(name)
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('  public static final class %s {' % rtype)
        for name in sorted(by_type[rtype]):
            jtype, value = symbols[(rtype, name)]
            lines.append('    public static final %s %s = %s;' % (jtype, name, value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(out_dir, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def resources():
    os.makedirs(AAR_CLASSES, exist_ok=True)
    os.makedirs(TEST_AAR_CLASSES, exist_ok=True)
    folders = unpack_aars('main', AAR_CLASSES)
    unpack_aars('test', TEST_AAR_CLASSES)
    shutil.rmtree(GEN_R, ignore_errors=True)
    os.makedirs(GEN_R)
    symbols_dir = os.path.join(TARGET, 'r-symbols')
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-S', RES]
    for folder in folders:
        if os.path.isdir(os.path.join(folder, 'res')):
            cmd += ['-S', os.path.join(folder, 'res')]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    for folder in folders:
        if os.path.isdir(os.path.join(folder, 'assets')):
            cmd += ['-A', os.path.join(folder, 'assets')]
    cmd += ['-I', FRAMEWORK_RES, '-J', GEN_R, '-F', os.path.join(TARGET, 'resources.ap_'),
            '--output-text-symbols', symbols_dir]
    if run(cmd).returncode:
        sys.exit('aapt failed')
    symbols = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    app_r = open(os.path.join(GEN_R, 'com', 'belsarel', 'R.java'), encoding='utf-8').read()
    # aapt v1 knows no res/navigation: the nav graphs live in res/xml (*_nav_graph) and R.navigation names them there.
    graphs = sorted(name for (rtype, name) in symbols if rtype == 'xml' and name.endswith('_nav_graph'))
    if graphs:
        app_r = app_r.rstrip()[:-1] + '  public static final class navigation {\n' + ''.join(
            '    public static final int %s = %s;\n' % (name, symbols[('xml', name)][1]) for name in graphs) + '  }\n}\n'
        open(os.path.join(GEN_R, 'com', 'belsarel', 'R.java'), 'w', encoding='utf-8').write(app_r)
    for package in APP_R_PACKAGES:
        folder = os.path.join(GEN_R, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8').write(
            app_r.replace('package com.belsarel;', 'package %s;' % package, 1))
    done = {'com.belsarel'} | set(APP_R_PACKAGES)
    for folder in folders:
        r_txt = os.path.join(folder, 'R.txt')
        if not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        package = aar_package(folder)
        wanted = read_symbols(r_txt).keys()
        if package in done:
            continue
        done.add(package)
        write_r(package, symbols, wanted, GEN_R)


def excluded():
    paths = set()
    if os.path.exists(EXCLUDED):
        for line in open(EXCLUDED, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                paths.add(line)
    return paths


def sources(skip):
    found = []
    for root in (SRC,):
        for dirpath, _, files in os.walk(root):
            for f in files:
                if f.endswith(('.kt', '.java')):
                    rel = os.path.relpath(os.path.join(dirpath, f), SRC)
                    if rel not in skip:
                        found.append(os.path.join(dirpath, f))
    for root in (STUBS, GEN_R):
        for dirpath, _, files in os.walk(root):
            for f in files:
                if f.endswith(('.kt', '.java')):
                    found.append(os.path.join(dirpath, f))
    return sorted(found)


def kotlinc(files, classpath, out, extra_cp=()):
    """Returns (returncode, output). Java files are passed for resolution only."""
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    plugins = os.path.join(TARGET, 'kotlinc-plugins')
    args = ['-d', out, '-cp', os.pathsep.join(list(extra_cp) + classpath), '-jvm-target', '1.8', '-no-stdlib', '-no-reflect',
            '-nowarn', '-Xskip-metadata-version-check', '-Xallow-kotlin-package', '-Xnullability-annotations=@android.annotation:warn',
            '-language-version', '1.8', '-opt-in=kotlin.ExperimentalStdlibApi', '-Xsuppress-version-warnings',
            '-Xplugin=' + os.path.join(plugins, 'kotlin-android-extensions-1.7.22.jar'),
            '-Xplugin=' + os.path.join(plugins, 'kotlin-parcelize-compiler-1.7.22.jar'),
            '-P', 'plugin:org.jetbrains.kotlin.android:package=com.belsarel',
            '-P', 'plugin:org.jetbrains.kotlin.android:variant=main;' + RES,
            '-P', 'plugin:org.jetbrains.kotlin.android:features=views']
    args += files
    argfile = out + '.args'
    with open(argfile, 'w', encoding='utf-8') as f:
        f.write('\n'.join('"%s"' % a.replace('\\', '\\\\') for a in args))
    compiler_cp = os.pathsep.join(glob.glob(os.path.join(TARGET, 'kotlinc', '*.jar')))
    proc = run(['java', '-Xmx' + os.environ.get('KOTLINC_HEAP', '8g'), '-Xss8m', '-XX:+UseParallelGC',
                '-cp', compiler_cp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + argfile],
               stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    return proc.returncode, proc.stdout


def javac(files, classpath, out):
    os.makedirs(out, exist_ok=True)
    args = ['-d', out, '-cp', os.pathsep.join(classpath), '--release', '17', '-proc:none', '-nowarn',
            '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-XDsuppressNotes'] + files
    argfile = out + '.javac-args'
    with open(argfile, 'w', encoding='utf-8') as f:
        f.write('\n'.join('"%s"' % a.replace('\\', '\\\\') for a in args))
    proc = run(['javac', '-J-Xmx8g', '@' + argfile], stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    return proc.returncode, proc.stdout


def copy_tree(src, dst):
    if os.path.isdir(src):
        shutil.copytree(src, dst, dirs_exist_ok=True)


def compile_main(classpath):
    files = sources(excluded())
    kotlin_out = os.path.join(TARGET, 'kotlin-classes')
    java_out = os.path.join(TARGET, 'java-classes')
    classes = os.path.join(TARGET, 'classes')
    cp = [c for c in classpath if os.path.abspath(c) != os.path.abspath(classes)]
    if any(f.endswith('.kt') for f in files):
        code, out = kotlinc(files, cp, kotlin_out, [AAR_CLASSES])
        print(out)
        if code:
            sys.exit('kotlinc failed')
    else:
        os.makedirs(kotlin_out, exist_ok=True)
    shutil.rmtree(java_out, ignore_errors=True)
    java = [f for f in files if f.endswith('.java')]
    if java:
        code, out = javac(java, [AAR_CLASSES, kotlin_out] + cp, java_out)
        print(out)
        if code:
            sys.exit('javac failed')
    shutil.rmtree(classes, ignore_errors=True)
    os.makedirs(classes)
    for d in (AAR_CLASSES, kotlin_out, java_out):
        copy_tree(d, classes)


def compile_test(classpath):
    test_src = os.path.join(ROOT, 'src', 'test', 'java')
    out = os.path.join(TARGET, 'test-classes')
    files = sorted(glob.glob(os.path.join(test_src, '**', '*.kt'), recursive=True) +
                   glob.glob(os.path.join(test_src, '**', '*.java'), recursive=True))
    cp = [c for c in classpath if os.path.abspath(c) != os.path.abspath(out)]
    kotlin_out = os.path.join(TARGET, 'test-kotlin-classes')
    if any(f.endswith('.kt') for f in files):
        code, text = kotlinc(files, cp, kotlin_out, [TEST_AAR_CLASSES])
        print(text)
        if code:
            sys.exit('kotlinc (tests) failed')
        copy_tree(kotlin_out, out)
    java = [f for f in files if f.endswith('.java')]
    if java:
        code, text = javac(java, [TEST_AAR_CLASSES, kotlin_out] + cp, out)
        print(text)
        if code:
            sys.exit('javac (tests) failed')
    os.makedirs(out, exist_ok=True)
    copy_tree(TEST_AAR_CLASSES, out)
    config = os.path.join(out, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_merged_resources=%s\n' % RES)
        f.write('android_merged_assets=%s\n' % ASSETS)
        f.write('android_custom_package=com.belsarel\n')


ERROR_KT = re.compile(r'^(?:e: (?:file://)?)?([^:\s]+\.(?:kt|java)):(?: \()?\d+[:,] ?\d+\)?: (?:error: )?')
ERROR_JAVA = re.compile(r'^([^:\s]+\.java):\d+: error:')


def find_excluded(classpath):
    """Leaves out every first-commit file with a compile error, repeating until the rest compiles."""
    skip = set(excluded())
    kotlin_out = os.path.join(TARGET, 'kotlin-classes')
    java_out = os.path.join(TARGET, 'java-classes')
    cp = [c for c in classpath if os.path.abspath(c) != os.path.abspath(os.path.join(TARGET, 'classes'))]
    failing = set()
    while True:
        files = sources(skip)
        code, out = kotlinc(files, cp, kotlin_out, [AAR_CLASSES])
        open(os.path.join(TARGET, 'kotlinc.log'), 'w', encoding='utf-8').write(out)
        bad = {os.path.relpath(os.path.join(ROOT, m.group(1)), SRC) for m in map(ERROR_KT.match, out.splitlines()) if m}
        bad = {b for b in bad if not b.startswith('..')}
        if code and not bad:
            print(out[-5000:])
            sys.exit('kotlinc failed with no file to blame')
        if bad:
            print('kotlin: %d files fail' % len(bad), flush=True)
            skip |= bad
            failing |= bad
            continue
        shutil.rmtree(java_out, ignore_errors=True)
        java = [f for f in files if f.endswith('.java')]
        code, out = javac(java, [AAR_CLASSES, kotlin_out] + cp, java_out)
        open(os.path.join(TARGET, 'javac.log'), 'w', encoding='utf-8').write(out)
        bad = {os.path.relpath(os.path.join(ROOT, m.group(1)), SRC) for m in map(ERROR_JAVA.match, out.splitlines()) if m}
        bad = {b for b in bad if not b.startswith('..')}
        if code and not bad:
            print(out[-5000:])
            sys.exit('javac failed with no file to blame')
        if not bad:
            break
        print('java: %d files fail' % len(bad), flush=True)
        skip |= bad
        failing |= bad
    with open(os.path.join(TARGET, 'failing.txt'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(sorted(failing)) + '\n')
    print('%d files fail; list in target/failing.txt' % len(failing))


def check(classpath, paths):
    """Compiles only the given files (and stubs/, R) against the last full build in target/classes: a quick check."""
    base = os.path.join(TARGET, 'classes')
    files = [os.path.abspath(f) for f in paths]
    for root in (STUBS, GEN_R):
        for dirpath, _, names in os.walk(root):
            files += [os.path.join(dirpath, f) for f in names if f.endswith(('.kt', '.java'))]
    cp = [c for c in classpath if os.path.abspath(c) != os.path.abspath(base)] + [base]
    out = os.path.join(TARGET, 'check-classes')
    code, text = kotlinc(sorted(set(files)), cp, out, [AAR_CLASSES])
    print(text)
    if code:
        sys.exit('kotlinc failed')
    java = [f for f in files if f.endswith('.java')]
    if java:
        code, text = javac(java, [AAR_CLASSES, out] + cp, out)
        print(text)
        if code:
            sys.exit('javac failed')


def main():
    step = sys.argv[1]
    classpath = [c for c in sys.argv[2].split(os.pathsep) if not c.endswith('.aar')] if len(sys.argv) > 2 else []
    if step == 'resources':
        resources()
    elif step == 'compile':
        compile_main(classpath)
    elif step == 'test-compile':
        compile_test(classpath)
    elif step == 'check':
        check(classpath, sys.argv[3:])
    elif step == 'find-excluded':
        find_excluded(classpath)
    else:
        sys.exit('unknown step ' + step)


if __name__ == '__main__':
    main()
