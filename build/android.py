# Run by Maven (generate-sources): puts the AARs' classes on the class path, compiles the
# resources with Debian's aapt 1 into target/app.ap_ and R classes for the libraries, and tells
# Robolectric where the manifest and resources are.
import glob, os, re, shutil, subprocess, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, 'target')
unpacked = os.path.join(target, 'aar')


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    if not os.path.isdir(out):
        zipfile.ZipFile(aar).extractall(out)
        patch_res(os.path.join(out, 'res'))
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes_dir, [n for n in z.namelist() if n != 'META-INF/MANIFEST.MF'])
    return out


def edit(path, change):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = change(text)
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)


def patch_res(res):
    """Turns what aapt 1 refuses in newer AARs into forms it reads."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        with open(f, encoding='utf-8') as fh:
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()))
    for f in files:
        def change(t):
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
            t = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', t)
            t = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', t)
            t = t.replace('"@id/', '"@+id/')
            t = re.sub(r'<dimen name="([^"]+)">(\d+%)</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            if 'android:lStar' in t and '/values' in f:
                t = t.replace('android:lStar', 'android_lStar')
                if '<attr name="android_lStar" format' not in t:
                    t = t.replace('<resources>', '<resources>\n    <attr name="android_lStar" format="float"/>', 1)
            return t
        edit(f, change)


def main():
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    main_aars = sorted(glob.glob(os.path.join(target, 'aars', 'main', '*.aar')))
    names = {os.path.basename(a) for a in main_aars}
    libs = [unpack(a, classes) for a in main_aars]
    for a in sorted(glob.glob(os.path.join(target, 'aars', 'test', '*.aar'))):
        if os.path.basename(a) not in names:
            unpack(a, test_classes)

    res_dirs, packages = [], []
    for lib in libs:
        res = os.path.join(lib, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
            with open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8') as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(target, 'app.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '--no-version-vectors', '-M', manifest, '-S', os.path.join(base, 'src', 'main', 'res')]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen,
            '--extra-packages', ':'.join(packages), '-F', apk]
    subprocess.run(cmd, check=True)
    # The app keeps its own R (src/main/java), whose ids public.xml pins.
    os.remove(os.path.join(gen, 'com', 'cafe', 'principal', 'R.java'))

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.cafe.principal\n'
                % (manifest, apk))


main()
