#!/usr/bin/perl
# Stand-in for the TTS host's speech generator, which cannot be had here.
#   speechgen.pl READING_QUOTES VOICE PREPROCESS
# Reads a line: plain text, or SSML of ssml:phoneme and ssml:token elements. Writes the SSML of
# its tokens as one line in ISO-8859-1 (a word as ssml:phoneme with its espeak-ng pronunciation,
# any other token as ssml:token), then the WAV byte count and a newline, then the WAV bytes that
# espeak-ng speaks (a phoneme element from its ph). Repeats until an empty line or end of input.
use strict;
use warnings;
use Encode qw(encode);
use FindBin;
use lib $FindBin::Bin;
use TTSHost qw(tokenize is_word pronounce run_quiet);
use XML::Parser;

my (undef, $voice) = @ARGV;
$voice ||= 'sv';

sub escape { my ($s) = @_; $s =~ s/&/&amp;/g; $s =~ s/</&lt;/g; $s =~ s/>/&gt;/g; $s =~ s/"/&quot;/g; return $s; }

# tokens of plain text: [spelling, pronunciation or undef]
sub text_tokens { return map { [$_, is_word($_) ? pronounce($_, $voice) : undef] } tokenize($_[0]); }

sub ssml_tokens {
    my ($ssml) = @_;
    my (@tokens, $element, $ph, $text);
    XML::Parser->new(Handlers => {
        Start => sub {
            my (undef, $name, %attr) = @_;
            return if $name eq 'speak';
            push @tokens, text_tokens($text) if defined $text && !$element;
            ($element, $ph, $text) = ($name, $attr{ph}, '');
        },
        Char => sub { $text .= $_[1]; },
        End => sub {
            my (undef, $name) = @_;
            if ($name eq 'speak') {
                push @tokens, text_tokens($text) if defined $text;
                return;
            }
            $text =~ s/^\s+|\s+$//g;
            push @tokens, [$text, $element eq 'ssml:phoneme' ? $ph : undef];
            ($element, $text) = (undef, undef);
        },
    })->parse("<speak xmlns:ssml=\"http://www.w3.org/2001/10/synthesis\">$ssml</speak>");
    return @tokens;
}

binmode STDIN, ':encoding(UTF-8)';
binmode STDOUT;
$| = 1;
while (defined(my $line = <STDIN>)) {
    $line =~ s/[\r\n]+$//;
    last if $line eq '';
    my @tokens = $line =~ /^\s*</ ? ssml_tokens($line) : text_tokens($line);
    my $ssml = join ' ', map {
        defined $_->[1]
            ? '<ssml:phoneme alphabet="x-espeak" ph="' . escape($_->[1]) . '">' . escape($_->[0]) . '</ssml:phoneme>'
            : '<ssml:token>' . escape($_->[0]) . '</ssml:token>'
    } @tokens;
    my $speech = join ' ', map { defined $_->[1] ? "[[$_->[1]]]" : $_->[0] } @tokens;
    my $wav = run_quiet('espeak-ng', '-v', $voice, '--stdout', encode('UTF-8', $speech));
    print encode('iso-8859-1', $ssml, sub { sprintf '&#%d;', shift }), "\n", length($wav), "\n", $wav;
}
