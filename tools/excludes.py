#!/usr/bin/env python3
"""Find the files of src/main/java that don't compile, by javac passes that drop failing files
until the rest compiles. Prints them; with --write, sets them as the compiler excludes in pom.xml.
Run from the repository root after `mvn -q -B generate-sources` (it needs target/aar and R)."""
import glob, os, re, subprocess, sys, tempfile

root = os.getcwd()
cpfile = os.path.join(tempfile.mkdtemp(), 'cp.txt')
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile,
                '-Dmdep.includeScope=compile', '-Dmdep.excludeTypes=aar'], check=True, capture_output=True)
cp = ':'.join(open(cpfile).read().strip().split(':') + glob.glob('target/aar/*/classes.jar'))
srcs = sorted(glob.glob('src/main/java/**/*.java', recursive=True))
extra = sorted(glob.glob('stubs/**/*.java', recursive=True) + glob.glob('target/generated-sources/r/**/*.java', recursive=True))
out = tempfile.mkdtemp()
failing = set()
while True:
    files = [f for f in srcs if f not in failing] + extra
    listing = os.path.join(out, 'files.txt')
    open(listing, 'w').write('\n'.join(files))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-implicit:none', '-encoding', 'UTF-8',
                        '-d', os.path.join(out, 'classes'), '-cp', cp, '@' + listing], capture_output=True, text=True)
    bad = set(os.path.relpath(m.group(1), root) for m in re.finditer(r'^(\S+\.java):\d+: error', r.stderr, re.M))
    if not bad:
        break
    outside = sorted(b for b in bad if not b.startswith('src/main/java/'))
    if outside:
        sys.stderr.write(r.stderr[:6000] + '\nerrors outside src/main/java: %s\n' % outside)
        sys.exit(1)
    failing |= bad
names = sorted(os.path.relpath(f, 'src/main/java') for f in failing)
pom = open('pom.xml', encoding='utf-8').read()
now = set(re.findall(r'<exclude>([^<]+)</exclude>', pom))
for n in names:
    if n not in now:
        sys.stderr.write('newly failing (not excluded now): %s\n' % n)
sys.stderr.write('%d files fail, %d excluded now\n' % (len(names), len(now)))
if '--write' in sys.argv:
    block = ''.join('            <exclude>%s</exclude>\n' % n for n in names)
    pom = re.sub(r'(<excludes>\n)(?:\s*<exclude>[^<]*</exclude>\n)*', lambda m: m.group(1) + block, pom, count=1)
    open('pom.xml', 'w', encoding='utf-8').write(pom)
else:
    print('\n'.join(names))
