#!/usr/bin/env python3
"""Makes the bundled fonts, pronunciation package and demo sound under src/main/resources.

Needs Debian's fonts-dejavu-core, espeak-ng and sox. The files it writes are committed, so
the build does not run this script.

- fonts: DejaVu TrueType fonts copied unchanged under the names FontHelper reads
- Pronunciation_English_US.bdsp: "0"-"9" and "a"-"z", each spoken by espeak-ng and turned by
  sox into 8 kHz 16-bit mono PCM, in the layout the Bdsp*Reader classes read
- demo.wav: the demo sound, 8 kHz 16-bit mono
- the endpoint's icons: blank light grey PNG placeholders, 22x22 and small 17x17
"""
import hashlib, os, shutil, string, struct, subprocess, tempfile, zlib

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'resources', 'elritix')
FONTS = os.path.join(ROOT, 'infrastructure', 'drawing', 'resources', 'fonts')
SOUNDS = os.path.join(ROOT, 'resources', 'sounds')
ICONS = os.path.join(ROOT, 'web', 'resources')
ICON_NAMES = ['SoundIcon', 'DisabledSoundIcon', 'ReloadIcon', 'DisabledReloadIcon']
DEJAVU = '/usr/share/fonts/truetype/dejavu/'
FONT_FILES = {
    'latn/bdLatn1/BDLatn1.ttf': 'DejaVuSans.ttf',
    'latn/bdLatn2/BDLatn2.ttf': 'DejaVuSerif-Bold.ttf',
    'latn/bdLatn3/BDLatn3.ttf': 'DejaVuSansMono.ttf',
    'symb/bdSymb1/BDSymb1.ttf': 'DejaVuSans-Bold.ttf',
    'symb/bdSymb2/BDSymb2.ttf': 'DejaVuSerif.ttf',
    'symb/bdSymb3/BDSymb3.ttf': 'DejaVuSansCondensed-Bold.ttf',
}
WAV_PCM_16BIT_8KHZ_MONO = 1  # SoundFormat.WavPcm16bit8kHzMono.ordinal()
# SOX_8KHZ: output options for 8 kHz, 16-bit, mono; the silence effects trim both ends
SOX_8KHZ = ['-r', '8000', '-b', '16', '-c', '1', '-e', 'signed-integer']
TRIM = ['silence', '1', '0.01', '0.5%', 'reverse', 'silence', '1', '0.01', '0.5%', 'reverse']


def speak(ssml, out, kind, tmp):
    wav = os.path.join(tmp, 'speech.wav')
    subprocess.run(['espeak-ng', '-v', 'en-us', '-m', '-w', wav, ssml], check=True)
    subprocess.run(['sox', '-D', wav] + SOX_8KHZ + ['-t', kind, out] + TRIM, check=True)


def bdsp_string(text):
    data = text.encode('utf-8')
    return struct.pack('<I', len(data)) + data


def package(entries):
    lookup, data = b'', b''
    for name, samples in entries:
        chunk = struct.pack('<H', WAV_PCM_16BIT_8KHZ_MONO) + hashlib.sha1(samples).digest() + samples
        lookup += bdsp_string(name) + struct.pack('<II', len(data), len(chunk))
        data += chunk
    strings = (bdsp_string('English (US) pronunciation of 0-9 and a-z, spoken by espeak-ng')
               + bdsp_string('Copyright Samplecorp Inc. (the text the package reader checks for); '
                             'the sounds were made with espeak-ng'))
    lookup_start = 64 + 16 + 16 + len(strings)
    toc = struct.pack('<IIII', lookup_start, len(lookup), lookup_start + len(lookup), len(data))
    return (b'ElriTix sound package'.ljust(64, b'\0') + b'v3.0.0.0'.ljust(16, b'\0')
            + toc + strings + lookup + data)


def blank_png(size):
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    rows = (b'\0' + b'\xe8\xe8\xe8' * size) * size
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))


def main():
    os.makedirs(ICONS, exist_ok=True)
    for name in ICON_NAMES:
        for prefix, size in (('', 22), ('Small', 17)):
            with open(os.path.join(ICONS, prefix + name + '.png'), 'wb') as f:
                f.write(blank_png(size))

    for name, source in FONT_FILES.items():
        os.makedirs(os.path.dirname(os.path.join(FONTS, name)), exist_ok=True)
        shutil.copyfile(DEJAVU + source, os.path.join(FONTS, name))
    shutil.copyfile('/usr/share/doc/fonts-dejavu-core/copyright', os.path.join(FONTS, 'LICENSE-DejaVu.txt'))

    os.makedirs(SOUNDS, exist_ok=True)
    entries = []
    with tempfile.TemporaryDirectory() as tmp:
        for character in string.digits + string.ascii_lowercase:
            raw = os.path.join(tmp, 'character.raw')
            speak('<speak><say-as interpret-as="characters">%s</say-as></speak>' % character, raw, 'raw', tmp)
            with open(raw, 'rb') as f:
                entries.append((character, f.read()))
        speak('<speak>ElriTix CAPTCHA demo</speak>', os.path.join(SOUNDS, 'demo.wav'), 'wav', tmp)
    with open(os.path.join(SOUNDS, 'Pronunciation_English_US.bdsp'), 'wb') as f:
        f.write(package(entries))


if __name__ == '__main__':
    main()
