#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Unpacks each AAR that Maven copied to target/gen/aars: its classes.jar and libs/*.jar go into
   target/classes (main) or target/test-classes (test), where kotlinc, javac and surefire see them.
2. Runs Debian's aapt over src/main/res and the AARs' res (made readable for aapt 1 first): it
   writes moin.app.R, the resource APK target/resources.ap_ that Robolectric reads, and one small
   R class per AAR package holding that AAR's own symbols with the final ids.
3. Builds target/gen/src: the tree under src/main/java and stubs/, less the files named in
   build/not-yet-built.txt (first-commit files not yet in the build) and less stubs/robolectric/
   (the stand-ins that need Robolectric: pom.xml compiles them with the tests).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
GEN = os.path.join(TARGET, 'gen')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
SOURCES = ['src/main/java', 'stubs']
TEST_ONLY = os.path.join(ROOT, 'stubs', 'robolectric')
NOT_YET_BUILT = os.path.join(ROOT, 'build', 'not-yet-built.txt')


def newest(paths):
    return max((os.path.getmtime(p) for p in paths if os.path.exists(p)), default=0)


def unpack_aars(kind, classes_dir):
    aars = sorted(glob.glob(os.path.join(GEN, 'aars', kind, '*.aar')))
    stamp = os.path.join(GEN, f'unpacked-{kind}.stamp')
    names = '\n'.join(os.path.basename(a) for a in aars)
    if os.path.exists(stamp) and open(stamp).read() == names and os.path.isdir(classes_dir):
        return aars
    os.makedirs(classes_dir, exist_ok=True)
    for aar in aars:
        out = os.path.join(GEN, 'aar', os.path.basename(aar)[:-4])
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if not n.endswith('/') and not n.startswith('META-INF/versions/'):
                            z.extract(n, classes_dir)
    open(stamp, 'w').write(names)
    return aars


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', out))


def sanitize_res(dirs, known):
    """aapt 1 reads no aapt2-era shorthand (ids, macros, formats on framework attributes) and knows
    framework attributes up to API 29 only."""
    for d in dirs:
        for sub in glob.glob(os.path.join(d, '*-v3[0-9]*')):
            shutil.rmtree(sub)
    files = [p for d in dirs for p in glob.glob(os.path.join(d, '**', '*.xml'), recursive=True)]
    macros = {}
    for path in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
            macros[name] = value.strip()
    unknown = lambda name: name not in known

    def framework_attr(m):
        name = m.group(1)
        if unknown(name):
            return f'<attr name="android_{name}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>'
        return f'<attr name="android:{name}"/>'
    for path in files:
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        if os.sep + 'layout' in path:
            new = new.replace('"@id/', '"@+id/')
        new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?name="android:(\w+)"(?:\s+format="[^"]*")?\s*/>', framework_attr, new)
        new = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                     lambda m: '' if unknown(m.group(1)) else m.group(0), new)
        new = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def aar_package(aar_dir):
    manifest = open(os.path.join(aar_dir, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def run_aapt(aars):
    res_dirs, packages = [], []
    inputs = glob.glob(os.path.join(ROOT, 'src/main/res/**'), recursive=True) + [
        os.path.join(ROOT, 'src/main/AndroidManifest.xml'), __file__] + aars
    stamp = os.path.join(GEN, 'aapt.stamp')
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= newest(inputs):
        return
    known = framework_attrs()
    shutil.rmtree(os.path.join(GEN, 'res'), ignore_errors=True)
    for aar in aars:
        d = os.path.join(GEN, 'aar', os.path.basename(aar)[:-4])
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            dst = os.path.join(GEN, 'res', os.path.basename(d))
            shutil.copytree(os.path.join(d, 'res'), dst)
            res_dirs.append(dst)
        if os.path.exists(os.path.join(d, 'R.txt')) and os.path.getsize(os.path.join(d, 'R.txt')):
            packages.append((aar_package(d), os.path.join(d, 'R.txt')))
    sanitize_res(res_dirs, known)
    r_dir, sym_dir = os.path.join(GEN, 'r'), os.path.join(GEN, 'symbols')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    os.makedirs(sym_dir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-S', os.path.join(ROOT, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-J', r_dir, '-F', os.path.join(TARGET, 'resources.ap_'),
            '--output-text-symbols', sym_dir]
    subprocess.run(cmd, check=True)
    final = {}
    for line in open(os.path.join(sym_dir, 'R.txt')):
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        final[(typ, name)] = (kind, value)
    done = {'moin.app'}
    for package, rtxt in packages:
        if package in done:
            continue
        done.add(package)
        classes = {}
        for line in open(rtxt):
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in final:
                kind, value = final[(parts[1], parts[2])]
                classes.setdefault(parts[1], []).append(f'    public static final {kind} {parts[2]} = {value};')
        body = ''.join(f'  public static final class {t} {{\n' + '\n'.join(f) + '\n  }\n' for t, f in sorted(classes.items()))
        path = os.path.join(r_dir, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write(f'package {package};\n\npublic final class R {{\n{body}}}\n')
    open(stamp, 'w').write('')


def filtered_sources():
    out = os.path.join(GEN, 'src')
    left_out = set()
    for line in open(NOT_YET_BUILT, encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line:
            left_out.add(line)
    shutil.rmtree(out, ignore_errors=True)
    for base in SOURCES:
        top = os.path.join(ROOT, base)
        for dirpath, _, files in os.walk(top):
            if dirpath == TEST_ONLY or dirpath.startswith(TEST_ONLY + os.sep):
                continue
            for f in files:
                src = os.path.join(dirpath, f)
                rel = os.path.relpath(src, top)
                if base == 'src/main/java' and rel in left_out:
                    continue
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(src, dst)


def main():
    main_aars = unpack_aars('main', os.path.join(TARGET, 'classes'))
    unpack_aars('test', os.path.join(TARGET, 'test-classes'))
    run_aapt(main_aars)
    filtered_sources()


if __name__ == '__main__':
    sys.exit(main())
