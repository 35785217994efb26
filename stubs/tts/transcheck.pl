#!/usr/bin/perl
# Stand-in for the TTS host's transcription checker, which cannot be had here.
#   transcheck.pl --lang=L --ort=hex(word) --pron=hex(pronunciation)
# Prints 1 when every symbol of the pronunciation is a phoneme code of espeak-ng's Swedish (or a
# stress or length mark) and it holds a vowel, else a line saying what is wrong.
use strict;
use warnings;
use FindBin;
use lib $FindBin::Bin;
use TTSHost qw(decode_hex phoneme_inventory split_phonemes);

my %arg = map { /^--(\w+)=(.*)$/s ? ($1, $2) : () } @ARGV;
binmode STDOUT, ':encoding(UTF-8)';
my $word = decode_hex($arg{ort} // '');
my $pron = decode_hex($arg{pron} // '');
my ($symbols, $rest) = split_phonemes($pron);
if (!$symbols) {
    print "transcription '$pron' of '$word': no phoneme code matches at '$rest'\n";
} elsif (!grep { (phoneme_inventory()->{$_} // -1) == 2 } @$symbols) {
    print "transcription '$pron' of '$word' holds no vowel\n";
} else {
    print "1\n";
}
