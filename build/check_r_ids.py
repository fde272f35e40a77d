#!/usr/bin/env python3
"""Check that aapt kept every resource id of the hand-written R class.

Usage: check_r_ids.py <aapt-generated com/zaltetro/R.java> <src/main/java/com/zaltetro/R.java>

Only the fields of the hand-written R.java are compared (aapt's R may hold many more, e.g. the
AAR resources of the full build). Exits 1 and lists the differences when a field is missing from
aapt's output or has another value; exits 0 otherwise.
"""
import re
import sys

CLASS_RE = re.compile(r'\bclass\s+(\w+)\s*\{')
FIELD_RE = re.compile(r'\bint\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')


def int_fields(path):
    """{(nested class, field): value} for every scalar int field (arrays such as styleables are skipped)."""
    fields = {}
    stack = []  # names of the open classes; None for other braces
    with open(path, encoding='utf-8') as f:
        text = f.read()
    text = re.sub(r'/\*.*?\*/', '', text, flags=re.S)
    text = re.sub(r'//[^\n]*', '', text)
    pos = 0
    token = re.compile(r'\bclass\s+\w+\s*\{|\{|\}|\bint\s+\w+\s*=\s*(?:0x[0-9a-fA-F]+|\d+)\s*;')
    for m in token.finditer(text, pos):
        tok = m.group(0)
        c = CLASS_RE.match(tok)
        if c:
            stack.append(c.group(1))
        elif tok == '{':
            stack.append(None)
        elif tok == '}':
            if stack:
                stack.pop()
        else:
            fm = FIELD_RE.match(tok)
            classes = [s for s in stack if s]
            if fm and len(classes) >= 2:
                fields[(classes[-1], fm.group(1))] = int(fm.group(2), 0)
    return fields


def main(argv):
    if len(argv) != 3:
        print(__doc__.strip(), file=sys.stderr)
        return 2
    generated = int_fields(argv[1])
    hand = int_fields(argv[2])
    if not hand:
        print('no fields found in %s' % argv[2], file=sys.stderr)
        return 2
    problems = []
    for (cls, name), want in sorted(hand.items()):
        got = generated.get((cls, name))
        if got is None:
            problems.append('missing  R.%s.%s (want 0x%08x)' % (cls, name, want))
        elif got != want:
            problems.append('differs  R.%s.%s: aapt 0x%08x, hand-written 0x%08x' % (cls, name, got, want))
    if problems:
        print('%d of %d hand-written R fields do not match aapt\'s output:' % (len(problems), len(hand)))
        for p in problems:
            print('  ' + p)
        return 1
    print('OK: all %d fields of %s match %s' % (len(hand), argv[2], argv[1]))
    return 0


if __name__ == '__main__':
    sys.exit(main(sys.argv))
