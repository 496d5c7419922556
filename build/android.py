#!/usr/bin/env python3
"""Android build steps Maven has no plug-in for (run by exec-maven-plugin at generate-sources).

1. Unzips each AAR that copy-dependencies left in <build>/android/aar-main and aar-test and puts
   its classes.jar and libs/*.jar into <build>/classes (test-only AARs: <build>/test-classes).
2. Runs Debian's aapt over src/main/res and the AARs' res: the app's R (package of the manifest),
   R.txt and the resources.ap_ that Robolectric loads.
3. Writes each library package's R.java from its R.txt with the app's values, as AGP does.
4. Mirrors src/main/java into <build>/app-src as links, leaving out the files named in the
   pom's app.excluded list.

Usage: android.py <basedir> <build dir> [excluded paths, separated by white space]
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unzip_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for info in jar.infolist():
            if info.is_dir() or info.filename.endswith('module-info.class'):
                continue
            target = os.path.join(dest, info.filename)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, 'wb') as f:
                f.write(jar.read(info))


def fix_values(res):
    """Rewrites what Debian's aapt v1 refuses in newer AARs' values files."""
    for d in os.listdir(res):
        if not d.startswith('values'):
            continue
        for name in os.listdir(os.path.join(res, d)):
            path = os.path.join(res, d, name)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            if new != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(new)


def read_symbols(path):
    values, styleables = {}, {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.strip().split(' ', 3)
            if len(parts) < 4:
                continue
            kind, typ, name, value = parts
            if kind == 'int[]':
                styleables[name] = value
            else:
                values[(typ, name)] = value
    return values, styleables


def library_r(package, rtxt, app_values, app_styleables, out_dir):
    values, styleables = read_symbols(rtxt)
    by_type = {}
    for (typ, name) in values:
        key = (typ, name)
        if typ == 'styleable':
            if key in app_values:
                by_type.setdefault(typ, []).append(f'public static final int {name} = {app_values[key]};')
            continue
        if key in app_values:
            by_type.setdefault(typ, []).append(f'public static int {name} = {app_values[key]};')
    for name in styleables:
        if name in app_styleables:
            by_type.setdefault('styleable', []).append(
                f'public static final int[] {name} = {app_styleables[name]};')
    lines = [f'package {package};', 'public final class R {']
    for typ, items in sorted(by_type.items()):
        lines.append(f'  public static final class {typ} {{')
        lines.extend('    ' + i for i in items)
        lines.append('  }')
    lines.append('}')
    target = os.path.join(out_dir, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(target), exist_ok=True)
    with open(target, 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    base, build = sys.argv[1], sys.argv[2]
    excluded = set(' '.join(sys.argv[3:]).split())
    android = os.path.join(build, 'android')
    aars = os.path.join(android, 'aars')
    r_dir = os.path.join(android, 'r')
    classes = os.path.join(build, 'classes')
    test_classes = os.path.join(build, 'test-classes')
    main_aars = set(os.listdir(os.path.join(android, 'aar-main')))
    test_aars = set(os.listdir(os.path.join(android, 'aar-test'))) - main_aars
    res_dirs, libs = [], []
    for group, dest in ((main_aars, classes), (test_aars, test_classes)):
        for aar in sorted(group):
            folder = 'aar-main' if group is main_aars else 'aar-test'
            out = os.path.join(aars, aar[:-4])
            with zipfile.ZipFile(os.path.join(android, folder, aar)) as z:
                z.extractall(out)
            jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
            for path in jars:
                if os.path.exists(path):
                    with open(path, 'rb') as f:
                        unzip_jar(f.read(), dest)
            res = os.path.join(out, 'res')
            if dest is classes and os.path.isdir(res) and os.listdir(res):
                fix_values(res)
                res_dirs.append(res)
            manifest = os.path.join(out, 'AndroidManifest.xml')
            rtxt = os.path.join(out, 'R.txt')
            if dest is classes and os.path.exists(manifest) and os.path.exists(rtxt) and os.path.getsize(rtxt):
                package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
                libs.append((package, rtxt))
    os.makedirs(r_dir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(base, 'src/main/res')]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-A', os.path.join(base, 'src/main/assets')] if os.path.isdir(os.path.join(base, 'src/main/assets')) else []
    cmd += ['-J', r_dir, '--output-text-symbols', android, '-F', os.path.join(android, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    app_values, app_styleables = read_symbols(os.path.join(android, 'R.txt'))
    app_package = re.search(r'package="([^"]+)"', open(os.path.join(base, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()).group(1)
    for package, rtxt in libs:
        if package != app_package:
            library_r(package, rtxt, app_values, app_styleables, r_dir)
    src = os.path.join(base, 'src/main/java')
    mirror = os.path.join(build, 'app-src')
    shutil.rmtree(mirror, ignore_errors=True)
    for root, _, files in os.walk(src):
        for name in files:
            path = os.path.join(root, name)
            rel = os.path.relpath(path, src)
            if rel in excluded:
                continue
            target = os.path.join(mirror, rel)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            os.symlink(path, target)


if __name__ == '__main__':
    main()
