# Stand-in for the TTS host: what its programs share. A token is a run of letters/digits, or one
# other non-space character; pronunciations come from espeak-ng (its phoneme codes, alphabet
# x-espeak); the lexicon is Debian's Swedish word list.
package TTSHost;
use strict;
use warnings;
use Encode qw(decode encode);
use Exporter 'import';

our @EXPORT_OK = qw(tokenize is_word decode_hex is_known pronounce run_quiet
                    phoneme_inventory split_phonemes);

my $LEXICON = '/usr/share/dict/swedish';

sub tokenize { my ($text) = @_; return $text =~ /([\p{L}\p{N}]+|\S)/g; }

sub is_word { return $_[0] =~ /^[\p{L}\p{N}]+$/; }

# text given on the command line: the UTF-8 bytes in hex
sub decode_hex { return decode('UTF-8', pack('H*', $_[0])); }

my %lexicon;
sub is_known {
    my ($word) = @_;
    unless (%lexicon) {
        open my $fh, '<:encoding(iso-8859-1)', $LEXICON or die "cannot read $LEXICON: $!\n";
        while (my $w = <$fh>) { chomp $w; $lexicon{lc $w} = 1; }
        close $fh;
    }
    return $lexicon{lc $word};
}

# runs a command with its error output thrown away and returns its standard output (bytes)
sub run_quiet {
    my (@cmd) = @_;
    my $pid = open(my $out, '-|');
    die "cannot fork: $!\n" unless defined $pid;
    if ($pid == 0) {
        open STDERR, '>', '/dev/null';
        exec { $cmd[0] } @cmd or exit 127;
    }
    binmode $out;
    local $/;
    my $result = <$out>;
    close $out;
    return defined $result ? $result : '';
}

my %pronunciations;
sub pronounce {
    my ($word, $voice) = @_;
    $voice ||= 'sv';
    return $pronunciations{"$voice $word"} //= do {
        my $p = run_quiet('espeak-ng', '-q', '-x', '-v', $voice, encode('UTF-8', $word));
        $p =~ s/\s+//g;
        $p;
    };
}

# The phoneme codes of espeak-ng's Swedish table and the tables it builds on, read from its
# compiled phoneme data: code => type (2 is a vowel).
my %inventory;
sub phoneme_inventory {
    return \%inventory if %inventory;
    my ($path) = grep { -f } glob('/usr/lib/*/espeak-ng-data/phontab /usr/share/espeak-ng-data/phontab');
    die "espeak-ng phoneme data not found\n" unless $path;
    open my $fh, '<:raw', $path or die "cannot read $path: $!\n";
    my $data = do { local $/; <$fh> };
    close $fh;
    my $count = unpack('V', $data);
    my $pos = 4;
    my (@tables, %byname);
    for (1 .. $count) {
        my ($n, $includes) = unpack('C C', substr($data, $pos, 2));
        my $name = unpack('Z32', substr($data, $pos + 4, 32));
        $pos += 36;
        my %codes;
        for (1 .. $n) {
            my ($code, $type) = unpack('Z4 x6 x C', substr($data, $pos, 16));
            $codes{$code} = $type if length $code;
            $pos += 16;
        }
        push @tables, [$includes, \%codes];
        $byname{$name} = $#tables;
    }
    my %seen;
    for (my $t = $byname{sv}; defined $t && !$seen{$t}++; $t = $tables[$t][0] - 1) {
        my $codes = $tables[$t][1];
        $inventory{$_} //= $codes->{$_} for keys %$codes;
        last if $tables[$t][0] == 0;
    }
    return \%inventory;
}

# Splits a pronunciation into stress marks (' and ,) and the longest phoneme codes that match;
# returns the symbols, or undef and the rest that no code matches.
sub split_phonemes {
    my ($pron) = @_;
    my $inv = phoneme_inventory();
    my @codes = sort { length($b) <=> length($a) } grep { /^[[:graph:]]+$/ } keys %$inv;
    my @symbols;
    while (length $pron) {
        if ($pron =~ s/^([',])//) { push @symbols, $1; next; }
        my ($code) = grep { substr($pron, 0, length $_) eq $_ } @codes;
        return (undef, $pron) unless defined $code;
        push @symbols, $code;
        substr($pron, 0, length $code) = '';
    }
    return \@symbols;
}

1;
