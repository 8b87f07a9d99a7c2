#!/usr/bin/env python3
"""Unpacks the AARs of a library module and builds the app's Android resources with Debian's aapt (v1).

  android-res.py classes ROOT TARGET
      unpacks TARGET/aars/*.aar: classes.jar and libs/*.jar into TARGET/classes, assets into TARGET/assets.
  android-res.py res ROOT TARGET FRAMEWORK_APK APP_PACKAGE [OWN_PACKAGE[:OWN_PACKAGE...] ...]
      also copies each AAR's res/ to TARGET/aar-res/<aar>/ and patches what aapt v1 rejects, links the app's
      src/main/res and manifest over them into TARGET/resources.ap_ (read by Robolectric), and writes R classes to
      TARGET/generated-sources/r: the app's (also under each OWN_PACKAGE) and, for every AAR, one with its own symbols
      (unless src/main/java holds that package's R).
Each step is skipped when its inputs have not changed since the last run.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

mode, root, target = sys.argv[1], os.path.abspath(sys.argv[2]), os.path.abspath(sys.argv[3])
aars = sorted(glob.glob(os.path.join(target, 'aars', '*.aar')))


def stamp(name, *parts):
    """True when the inputs described by parts are unchanged since the last call with this name."""
    digest = hashlib.sha1(repr(parts).encode()).hexdigest()
    path = os.path.join(target, name + '.stamp')
    if os.path.exists(path) and open(path).read() == digest:
        return True
    return lambda: open(path, 'w').write(digest)


def tree_state(*dirs):
    return sorted((p, os.path.getmtime(p), os.path.getsize(p)) for d in dirs if os.path.exists(d)
                  for p in glob.glob(os.path.join(d, '**'), recursive=True) if os.path.isfile(p))


def unpack_classes():
    done = stamp('classes', [(a, os.path.getsize(a)) for a in aars])
    if done is True:
        return
    classes, assets = os.path.join(target, 'classes'), os.path.join(target, 'assets')
    os.makedirs(classes, exist_ok=True)
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                    with zipfile.ZipFile(z.open(name)) as jar:
                        jar.extractall(classes, [n for n in jar.namelist() if not n.startswith('META-INF/MANIFEST')])
                elif name.startswith('assets/') and not name.endswith('/'):
                    z.extract(name, target)
    os.makedirs(assets, exist_ok=True)
    done()


# What aapt v1 (API 29) rejects in today's library resources, mended in the copies: macros inlined, percent dimens
# and <id> tags written as <item>s, android: attributes that API 29 lacks dropped, @id made @+id outside values,
# an attr repeated in one styleable kept once.
def patch(text, in_values, known, macros):
    text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>\s*', '', text, flags=re.S)
    for _ in range(5):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>\s*',
                  lambda m: m.group(0) if m.group(1) in known else '', text, flags=re.S)
    text = re.sub(r'<attr\s+[^>]*?name="android:(\w+)"[^>]*/>\s*',
                  lambda m: '<attr name="android:%s"/>\n' % m.group(1) if m.group(1) in known else '', text, flags=re.S)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)
    if not in_values:
        text = text.replace('="@id/', '="@+id/')

    def dedup(m):
        seen = set()
        return re.sub(r'<attr\s+name="([^"]+)"\s*/>\s*',
                      lambda a: '' if a.group(1) in seen or seen.add(a.group(1)) else a.group(0), m.group(1))
    return re.sub(r'(<declare-styleable\b.*?</declare-styleable>)', dedup, text, flags=re.S)


def drop_redefined_enums(text, seen):
    """aapt v1 rejects a second definition of an enum or flag attr (ExoPlayer 2 and media3 share some): keep the first."""
    def body(m, in_styleable):
        if m.group(1) not in seen:
            seen.add(m.group(1))
            return m.group(0)
        return '<attr name="%s"/>' % m.group(1) if in_styleable else ''
    attr = r'<attr\b[^>]*?\bname="([\w.]+)"[^>/]*>(.*?)</attr>'

    def block(m):
        if m.group(1):
            return re.sub(attr, lambda a: body(a, True), m.group(1), flags=re.S)
        return body(re.match(attr, m.group(0), re.S), False)
    return re.sub(r'(<declare-styleable\b.*?</declare-styleable>)|' + attr, block, text, flags=re.S)


def read_symbols(path):
    """R.txt lines keyed by (type, name)."""
    symbols = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def in_tree(package):
    """True when the sources hold this package's R (a copy whose ids res/values pins)."""
    return os.path.exists(os.path.join(root, 'src', 'main', 'java', *package.split('.'), 'R.java'))


def write_r(package, symbols, out):
    by_type = {}
    for (rtype, name), (jtype, value) in sorted(symbols.items()):
        by_type.setdefault(rtype, []).append('        public static final %s %s = %s;' % (jtype, name, value))
    body = ''.join('    public static final class %s {\n%s\n    }\n' % (t, '\n'.join(lines)) for t, lines in by_type.items())
    path = os.path.join(out, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('package %s;\n\npublic final class R {\n%s}\n' % (package, body))


def build_res(framework, app_package, own_packages):
    res, manifest = os.path.join(root, 'src/main/res'), os.path.join(root, 'src/main/AndroidManifest.xml')
    done = stamp('res', [(a, os.path.getsize(a)) for a in aars], tree_state(res, os.path.join(root, 'src/main/assets')),
                 os.path.getmtime(manifest), own_packages)
    if done is True:
        return
    known = set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)',
                           subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout))
    lib_res, libs = os.path.join(target, 'aar-res'), []
    shutil.rmtree(lib_res, ignore_errors=True)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if not any(n.startswith('res/') and not n.endswith('/') for n in names):
                continue
            dest = os.path.join(lib_res, name)
            z.extractall(dest, [n for n in names if n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml')])
        for d in glob.glob(os.path.join(dest, 'res', '*-v3[0-9]*')):
            shutil.rmtree(d)
        libs.append(dest)
    macros = {}
    for lib in libs:
        for xml in glob.glob(os.path.join(lib, 'res', 'values*', '*.xml')):
            macros.update(re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(xml, encoding='utf-8').read(), re.S))
    enums = set()
    for lib in libs:
        for xml in sorted(glob.glob(os.path.join(lib, 'res', '*', '*.xml'))):
            text = open(xml, encoding='utf-8').read()
            in_values = os.path.basename(os.path.dirname(xml)).startswith('values')
            text = patch(text, in_values, known, macros)
            open(xml, 'w', encoding='utf-8').write(drop_redefined_enums(text, enums) if in_values else text)
    gen, assets = os.path.join(target, 'generated-sources', 'r'), os.path.join(target, 'assets')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    if os.path.isdir(os.path.join(root, 'src/main/assets')):
        shutil.copytree(os.path.join(root, 'src/main/assets'), assets, dirs_exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest]
    cmd += ['-S', res] if os.path.isdir(res) else []
    for lib in libs:
        cmd += ['-S', os.path.join(lib, 'res')]
    cmd += ['-I', framework, '-A', assets, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
            '--custom-package', app_package, '--output-text-symbols', target]
    if subprocess.run(cmd).returncode:
        sys.exit('aapt failed: see its messages above')
    app_r = os.path.join(gen, *app_package.split('.'), 'R.java')
    for package in own_packages:
        path = os.path.join(gen, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write(open(app_r).read().replace('package %s;' % app_package, 'package %s;' % package, 1))
    final, lib_symbols = read_symbols(os.path.join(target, 'R.txt')), {}
    for lib in libs:
        txt, lib_manifest = os.path.join(lib, 'R.txt'), os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(txt) or not os.path.exists(lib_manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(lib_manifest).read()).group(1)
        if package == app_package or package in own_packages or in_tree(package):
            continue
        for key, (jtype, _) in read_symbols(txt).items():
            lib_symbols.setdefault(package, {})[key] = final.get(key, (jtype, '{ }' if jtype == 'int[]' else '0'))
    for package, symbols in lib_symbols.items():
        write_r(package, symbols, gen)
    config = os.path.join(target, 'classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_merged_resources=%s\nandroid_merged_assets=%s\n'
                'android_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, res, assets, os.path.join(target, 'resources.ap_'), app_package))
    done()


unpack_classes()
if mode == 'res':
    build_res(sys.argv[4], sys.argv[5], [p for a in sys.argv[6:] for p in a.split(':') if p])
