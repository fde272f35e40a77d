"""Rewrites an AAR's res folder into what Debian's aapt (v1, API 29 framework) reads.

aapt2-era resources hold four things that aapt v1 refuses: <macro> values (inlined here where @macro/ refers to them),
<id name=".."/> tags, folders for API 30 and later, android:lStar (unknown to the API 29 framework), and a format on a framework attribute inside a
declare-styleable; a fraction written as a plain dimen; and ids that layouts name before any file declares them (written @+id/ here)."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):  # folders for API 30 and later name framework resources that API 29 lacks
    if re.search(r"-v(3\d|[4-9]\d)\b", d):
        shutil.rmtree(os.path.join(res, d))
files = []
for d, _, names in os.walk(res):
    files += [os.path.join(d, n) for n in names if n.endswith(".xml")]
macros = {}
macro_re = re.compile(r'\s*<macro name="([^"]+)"\s*>(.*?)</macro>', re.S)
for f in files:
    text = open(f, encoding="utf-8").read()
    for name, value in macro_re.findall(text):
        macros[name] = value.strip()
for f in files:
    text = open(f, encoding="utf-8").read()
    new = macro_re.sub("", text)
    for _ in range(3):  # a macro may name another one
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<id name="([^"]*)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'\n[^\n]*android:lStar[^\n]*', "", new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    if "/values" not in f:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(f, "w", encoding="utf-8").write(new)
